/*
 * Three named stages of barcode decoding, with no behaviour of their own.
 */
package net.torletor.friendcircle.activity.scan.decode;

enum DecodeState
{
  PREVIEW,  SUCCESS,  DONE;
}
