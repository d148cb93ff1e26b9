package payment;

/**
 * An option of the providers' form field 10.
 */
public class Field10Option extends FieldOption {
}
