package jc.lib.gui;

import java.awt.Color;

public class JcColor {
	public static final Color [] COLORS = new Color []{ Color.RED,Color.BLUE,Color.CYAN,Color.GRAY,Color.GREEN,Color.MAGENTA,Color.ORANGE,Color.PINK,Color.YELLOW,Color.DARK_GRAY,Color.BLACK,Color.LIGHT_GRAY };
	/**
	 * Math.random() is in [0, 1), so the index always falls in 0..11.
	 */
	public static Color getRandomColor() {return COLORS [(int)(Math.random()*COLORS.length)];}
	public static Color getColor(int pI)  {return COLORS [ pI % COLORS.length];}

	
	/** 
	 * creates a color from 3 numbers separated by semicolon, e.g. 110;233;50 
	 * returns pDefault on wrong format */
	public static Color fromRgbString(String pText, Color pDefault) {
		try {
			return fromRgbString(pText);
		} catch (Exception e) {
			return pDefault;
		}
	}
	/**
	 * Fields after the third are ignored, e.g. "1;2;3;4" gives (1, 2, 3). Fewer than three fields
	 * throw ArrayIndexOutOfBoundsException. Values outside 0..255 make the Color constructor throw
	 * IllegalArgumentException.
	 */
	public static Color fromRgbString(String pText) throws ArrayIndexOutOfBoundsException, NumberFormatException, IllegalArgumentException {
		final String[] sa = pText.split(";");
		final int r = Integer.parseInt(sa[0]);
		final int g = Integer.parseInt(sa[1]);
		final int b = Integer.parseInt(sa[2]);
		return new Color(r, g, b);
	}
	/** reverse function of JcColor.fromRgbString - returns red, green and blue separated by semicolon*/
	public static String toRgbString(Color pColor) {
		return pColor.getRed() + ";" + pColor.getGreen() + ";" + pColor.getBlue();
	}
		
	
}
