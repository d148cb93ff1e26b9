package payment;

/**
 * An option of the providers' form field 9.
 */
public class Field9Option extends FieldOption {
}
