package payment;

/**
 * An option of the providers' form field 1.
 */
public class Field1Option extends FieldOption {
}
