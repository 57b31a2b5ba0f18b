/*
 * Declares an empty abstract type with no members or behavior.
 */
package app.date;

public abstract class DateTypeMapping {

}
