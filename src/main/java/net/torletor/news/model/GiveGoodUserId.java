package net.torletor.news.model;

import java.io.Serializable;

/**
 * The data of a like answer (GiveGoodResult); nothing reads its content.
 */
public class GiveGoodUserId implements Serializable {
	private static final long serialVersionUID = 1L;
}
