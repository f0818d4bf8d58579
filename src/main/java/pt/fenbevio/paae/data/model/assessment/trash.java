/*
 * Declares an empty public class with no fields or methods.
 */
package pt.fenbevio.paae.data.model.assessment;

public class trash {
}
