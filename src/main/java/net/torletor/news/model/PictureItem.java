/*
 * Mutable, serializable description of a locally stored picture or album entry, built through one
 * of several constructors and then adjusted with setters. Each constructor leaves the fields it
 * does not take at their declared defaults: folderLabel and imagePath null, imageType 0, imageId
 * -1, count 0, isChecked false.
 */
package net.torletor.news.model;

import java.io.Serializable;

/**
 * 本地已存相册对应的图片信息
 */
public class PictureItem implements Serializable{

	private static final long serialVersionUID = 1461342115430727984L;
	
	public String folderLabel = null;
	public int imageType = 0;
	public int imageId = -1;
	public String imagePath = null;
	public int count = 0;
	/**
	 * Selection flag with no initializer, so it stays false until setChecked(true) is called.
	 */
	public boolean isChecked;

	/**
	 * Reassigns the values the field initializers already give, so an object made this way holds
	 * exactly the defaults.
	 */
	public PictureItem(){
		folderLabel = null;
		imageType = 0;
		imageId = -1;
		imagePath = null;
		count = 0;
	}

	public PictureItem(int image_type){
		imageType = image_type;
	}

	public PictureItem(int image_id,String image_path){
		imageId = image_id;
		imagePath = image_path;
	}

	public PictureItem(String image_path){
		imagePath = image_path;
	}

	public PictureItem(String folder_label, int image_id, String image_path){
		folderLabel = folder_label;
		imageId = image_id;
		imagePath = image_path;
	}

	public int getCount(){
		return count;
	}

	public String getFolderLabel(){
		return folderLabel;
	}

	public int getImageId(){
		return imageId;
	}

	public String getImagePath(){
		return imagePath;
	}

	public int getImageType(){
		return imageType;
	}
	
	public boolean isChecked() {
		return isChecked;
	}

	public void setChecked(boolean isChecked) {
		this.isChecked = isChecked;
	}

	public void setCount(int value){
		count = value;
	}

	public void setFolderLabel(String value){
		folderLabel=value;
	}

	public void setImageId(int value){
		imageId=value;
	}

	public void setImagePath(String value){
		imagePath=value;
	}

	public void setImageType(int value){
		imageType=value;
	}

}
