package net.torletor.countrydata.event;

import net.torletor.countrydata.entry.Placeholder;

/**
 * Posted once a reply is saved; the reply list (HotXieFragment, which subscribes to Placeholder)
 * reloads its first page.
 */
public class ReplyAddedEvent extends Placeholder {

}
