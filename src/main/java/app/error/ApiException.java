/*
 * Declares a checked exception that adds nothing to Exception.
 */
package app.error;

public class ApiException extends Exception {

}
