package net.torletor.news.model;

import java.io.Serializable;

/**
 * One entry of a comment answer's data (CommentResult); nothing reads its content.
 */
public class CommentId implements Serializable {
	private static final long serialVersionUID = 1L;
}
