/*
 * Declares an empty class with no fields, constructors or methods.
 */
package net.torletor.countrydata.entry;

public class Placeholder {

}
