package payment;

/**
 * An option of the providers' form field 8.
 */
public class Field8Option extends FieldOption {
}
