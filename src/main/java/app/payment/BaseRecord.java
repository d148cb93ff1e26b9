/*
 * Empty common supertype that makes each extending record Serializable.
 */
package app.payment;

import java.io.Serializable;

public class BaseRecord implements Serializable {
}
