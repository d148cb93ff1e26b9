package payment;

/**
 * An option of the providers' form field 4.
 */
public class Field4Option extends FieldOption {
}
