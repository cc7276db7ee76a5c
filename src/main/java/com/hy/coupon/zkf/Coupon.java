/*
 * Value object for one coupon. The list adapter reads its number, content, price, saving and image
 * file name to build a row. The list screen puts whole lists of coupons into an Intent extra, and
 * the viewer reads them back with getSerializableExtra, so the class must stay Serializable.
 */
package com.hy.coupon.zkf;

import java.io.Serializable;

public final class Coupon implements Serializable {
	private long id;
	private String number;
	private String imageUri;
	private String image;
	private String content;
	private double price;
	private double saved;
	private String outdate;
	private int heightPix;
	/**
	 * Kept as 0 or 1. The viewer toggles it with 1 minus the current value, which works only for
	 * those two values.
	 */
	private int favorite;
	private int type;

	// the list may leave out the saving: optDouble then gives NaN
	public final void complete() {
		// Without this, string concatenation in the list row would print the saving as "NaN"
		// instead of "0.0".
		if (Double.isNaN(saved)) {
			saved = 0;
		}
	}

	public long getId() { return id; }
	public void setId(long id) { this.id = id; }
	public String getNumber() { return number; }
	public void setNumber(String number) { this.number = number; }
	public String getImageUri() { return imageUri; }
	public void setImageUri(String imageUri) { this.imageUri = imageUri; }
	public String getImage() { return image; }
	public void setImage(String image) { this.image = image; }
	public String getContent() { return content; }
	public void setContent(String content) { this.content = content; }
	public double getPrice() { return price; }
	public void setPrice(double price) { this.price = price; }
	public double getSaved() { return saved; }
	public void setSaved(double saved) { this.saved = saved; }
	public String getOutdate() { return outdate; }
	public void setOutdate(String outdate) { this.outdate = outdate; }
	public int getHeightPix() { return heightPix; }
	public void setHeightPix(int heightPix) { this.heightPix = heightPix; }
	public int getFavorite() { return favorite; }
	public void setFavorite(int favorite) { this.favorite = favorite; }
	public int getType() { return type; }
}
