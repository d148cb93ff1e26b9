package payment;

/**
 * An option of the providers' form field 7.
 */
public class Field7Option extends FieldOption {
}
