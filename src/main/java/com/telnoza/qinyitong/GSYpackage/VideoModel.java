/*
 * Declares an empty model class with no fields or methods.
 */
package com.telnoza.qinyitong.GSYpackage;

public class VideoModel {
}
