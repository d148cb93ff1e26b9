package payment;

/**
 * An option of the providers' form field 6.
 */
public class Field6Option extends FieldOption {
}
