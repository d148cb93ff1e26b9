package payment;

/**
 * An option of the providers' form field 2.
 */
public class Field2Option extends FieldOption {
}
