/*
 * Plain holder caching the two text views of one row.
 */
package net.torletor.zother.adapter;

import android.widget.TextView;

final class DualTextHolder
{
	TextView firstText;
	TextView secondText;
}
