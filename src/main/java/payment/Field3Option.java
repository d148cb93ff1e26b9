package payment;

/**
 * An option of the providers' form field 3.
 */
public class Field3Option extends FieldOption {
}
