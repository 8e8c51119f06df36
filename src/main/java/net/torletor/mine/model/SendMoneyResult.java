/*
 * Declares no fields, so JSON mapped onto it yields an object with no data.
 */
package net.torletor.mine.model;

import java.io.Serializable;

public class SendMoneyResult implements Serializable {

    private static final long serialVersionUID = 4470334092281038416L;

}
