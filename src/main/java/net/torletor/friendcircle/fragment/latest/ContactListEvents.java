/*
 * Declares an empty marker interface with no methods or constants.
 */
package net.torletor.friendcircle.fragment.latest;

public interface ContactListEvents
{
}
