package payment;

/**
 * An option of the providers' form field 5.
 */
public class Field5Option extends FieldOption {
}
