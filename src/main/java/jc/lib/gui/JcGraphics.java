/*
 * Wraps a Graphics2D so callers draw in logical float coordinates, which a Scaling maps to device
 * pixels as value*scale+offset and truncates to int just before each AWT call. Static helpers
 * switch single rendering hints between their quality and speed values, and setMaxQuality sets all
 * five to quality. One Scaling is shared by every drawing and measuring method of an instance, and
 * the measuring methods apply the inverse mapping so their results come back in logical units.
 * Because the graphics reference is transient, a deserialized instance has no drawing target until
 * setGraphics is called.
 */
package jc.lib.gui;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.geom.Rectangle2D;
import java.io.Serializable;

public class JcGraphics implements Serializable {
	private static final long serialVersionUID = 710929857143346609L;

	/**
	 * Width and height pair in logical units; the double constructor narrows both values to float.
	 */
	public static class Dim {
		public final float width;
		public final float height;
		public Dim( float pWidth, float pHeight ) { width = pWidth; height = pHeight; }
		public Dim( double pWidth, double pHeight ) { width = (float) pWidth; height = (float) pHeight;}
	}
	
	/**
	 * Immutable mapping from logical to pixel coordinates; a negative scale mirrors that axis,
	 * which drawOval and fillOval correct for.
	 */
	public static class Scaling implements Serializable {
		private static final long serialVersionUID = -5790409917214044136L;
		/**
		 * Identity mapping with no offset and scale 1 on both axes, so logical and pixel
		 * coordinates coincide.
		 */
		public static final Scaling DEFAULT_SCALING = new Scaling(0, 0, 1, 1);
		public final int mOffsetX;
		public final int mOffsetY;
		public final float mScaleX;
		public final float mScaleY;
		public Scaling(int pOffsetX, int pOffsetY, float pScaleX, float pScaleY) {
			mOffsetX = pOffsetX;
			mOffsetY = pOffsetY;
			mScaleX = pScaleX;
			mScaleY = pScaleY;
		}
	}
	
	/**
	 * Each Graphics overload casts to Graphics2D, so passing a Graphics that is not a Graphics2D
	 * throws ClassCastException.
	 */
	public static void setAlphaInterpolation(final Graphics pGraphics, final boolean pActivated) 	{ setAlphaInterpolation((Graphics2D) pGraphics, pActivated); }
	public static void setAlphaInterpolation(final Graphics2D pGraphics, final boolean pActivated) 	{ final Object hint = pActivated ? RenderingHints.VALUE_ALPHA_INTERPOLATION_QUALITY : RenderingHints.VALUE_ALPHA_INTERPOLATION_SPEED; pGraphics.setRenderingHint(RenderingHints.KEY_ALPHA_INTERPOLATION ,hint);}
	public static void setAntiAliasing(final Graphics pGraphics, final boolean pActivated) 			{ setAntiAliasing((Graphics2D) pGraphics, pActivated); }
	public static void setAntiAliasing(final Graphics2D pGraphics, final boolean pActivated) 			{ final Object hint = pActivated ? RenderingHints.VALUE_ANTIALIAS_ON : RenderingHints.VALUE_ANTIALIAS_OFF; pGraphics.setRenderingHint(RenderingHints.KEY_ANTIALIASING, hint);}
	public static void setColorRendering(final Graphics pGraphics, final boolean pActivated) 		{setColorRendering((Graphics2D) pGraphics, pActivated);	}
	public static void setColorRendering(final Graphics2D pGraphics, final boolean pActivated) 		{ final Object hint = pActivated ? RenderingHints.VALUE_COLOR_RENDER_QUALITY : RenderingHints.VALUE_COLOR_RENDER_SPEED; pGraphics.setRenderingHint(RenderingHints.KEY_COLOR_RENDERING, hint);	}
	public static void setInterpolation(final Graphics pGraphics, final boolean pActivated) 		{setInterpolation((Graphics2D) pGraphics, pActivated);	}
	public static void setInterpolation(final Graphics2D pGraphics, final boolean pActivated) 		{ final Object hint = pActivated ?  RenderingHints.VALUE_INTERPOLATION_BICUBIC : RenderingHints.VALUE_INTERPOLATION_BILINEAR; pGraphics.setRenderingHint(RenderingHints.KEY_INTERPOLATION, hint);}
	public static void setRendering(final Graphics pGraphics, final boolean pActivated) 			{ setRendering((Graphics2D) pGraphics, pActivated); }
	public static void setRendering(final Graphics2D pGraphics, final boolean pActivated) 			{ final Object hint = pActivated ? RenderingHints.VALUE_RENDER_QUALITY : RenderingHints.VALUE_RENDER_SPEED; pGraphics.setRenderingHint(RenderingHints.KEY_RENDERING, hint);}

	/**
	 * Sets every hint above to its quality value; hints only affect operations drawn after this
	 * call.
	 */
	public static void setMaxQuality(final Graphics pG) {
		setAlphaInterpolation(pG, true);
		setAntiAliasing(pG, true);
		setColorRendering(pG, true);
		setInterpolation(pG, true);
		setRendering(pG, true);
	}
	
	//##################################################################################################################################
	
	private transient Graphics2D mGraphics;
	/**
	 * Starts as the identity mapping, so drawing before setScaling uses raw pixel coordinates.
	 */
	private Scaling mScaling = Scaling.DEFAULT_SCALING;
	/**
	 * Last logical point of a polyline, stored by drawLineStart and moved forward by
	 * drawLineResume.
	 */
	private float mLineLastX, mLineLastY;
	
	public JcGraphics(final Graphics pG) {
		setGraphics(pG);
	}

	public void setScaling(final Scaling pScaling)	{ mScaling = pScaling; }
	public Scaling getScaling() 											{ return mScaling; }

	public void setGraphics(final Graphics pG)					{mGraphics = (Graphics2D) pG;}
	public void setColor(final Color pColor) 					{ mGraphics.setColor(pColor); }

	public void setRenderingHint(final RenderingHints.Key pKey, final Object pValue) {mGraphics.setRenderingHint(pKey, pValue);}
	public void setAntialiasing(final boolean pOn) 		{setAntiAliasing(mGraphics, pOn);}
	public Font getFont() 											{return mGraphics.getFont();}
	public void setFont(final Font pFont) 						{ mGraphics.setFont(pFont);}
	public void setPaint(final GradientPaint pGp) 		{mGraphics.setPaint(pGp);}

	public void clearRect(final float x, final float y, final float w, final float h) 		{mGraphics.clearRect((int) x(x), (int) y(y), (int) w(w), (int) h(h));}	

	/**
	 * The radius is scaled with the horizontal factor on both axes, so the shape is a true circle
	 * in pixels even when scaleX and scaleY differ; getRectFromCircle gives its logical bounds.
	 */
	public void drawCircle(final float x, final float y, final float r) 			{
		float R = w(r); g_drawOval(x(x)-R, y(y)-R, 2*R,2*R); 		
	}
	public void drawLine(final float x, final float y, final float x2, final float y2) 			{ 
		g_drawLine(x(x), y(y), x(x2), y(y2)); 
	}
	/**
	 * Call before the first drawLineResume of a polyline, otherwise the line starts at the
	 * previous end point or at 0,0.
	 */
	public void drawLineStart(final float x, final float y) 			{ mLineLastX = x; mLineLastY = y;}
	/**
	 * Draws from the stored point and then moves it to the new one, so successive calls chain into
	 * a connected polyline.
	 */
	public void drawLineResume(final float x, final float y) 			{ drawLine(mLineLastX, mLineLastY, x, y); drawLineStart(x, y); }
	public void drawOval(final float l, final float t, final float w, final float h) 			{
		float x = x(l), xl = w(w), y = y(t), yl = h(h), L,W,T,H;
		// A negative scale makes the pixel width or height negative, so the origin moves to the
		// opposite edge and the size is flipped to positive. Example: scaleY -1, offsetY 100, t
		// 10, h 20 gives y 90 and yl -20, hence T 70 and H 20.
		if (mScaling.mScaleX > 0) {
			L = x; W = xl; // left to right
		} else {
			L = x+xl; W = -xl; // right to left
		}
		if (mScaling.mScaleY > 0) {
			T = y; H = yl; // top to bottom
		} else {
			T = y+yl; H = -yl; // bottom to top
		}

		g_drawOval(L, T, W, H); 
	}
	public void drawRect(final Rectangle pRect) 																						{ drawRect(pRect.x,pRect.y,pRect.width,pRect.height); }
	public void drawRect(final Rectangle2D.Float pRect) 																						{ drawRect(pRect.x,pRect.y,pRect.width,pRect.height); }
	public void drawRect(final float l, final float t, final float w, final float h) 						{ 
		g_drawRect(x(l), y(t), w(w), h(h)); 
	}
	/**
	 * Uses the bottom edge of the rectangle as the text baseline, the inverse of getTextRectangle.
	 */
	public void drawString(final String pText, final Rectangle2D.Float pRect) 															{drawString(pText, pRect.x, pRect.y+pRect.height );}
	public void drawString(final String pText, final float pX, final float pY) 															{ g_drawString(pText, x(pX), y(pY)); }
	public void fillCircle(final float x, final float y, final float r) 			{
		float R = w(r);	g_fillOval(x(x)-R, y(y)-R, 2*R,2*R); 		
	}
	public void fillOval(final float l, final float t, final float w, final float h) 			{
		float x = x(l), xl = w(w), y = y(t), yl = h(h), L,W,T,H;
		if (mScaling.mScaleX > 0) {
			L = x; W = xl; // left to right
		} else {
			L = x+xl; W = -xl; // right to left
		}
		if (mScaling.mScaleY > 0) {
			T = y; H = yl; // top to bottom
		} else {
			T = y+yl; H = -yl; // bottom to top
		}

		g_fillOval(L, T, W, H); 
	}
	public void fill(Shape pShape) {
		mGraphics.fill(pShape);
	}
	public void fillRect(final Rectangle pRect) 																						{fillRect(pRect.x,pRect.y,pRect.width,pRect.height);}
	public void fillRect(final Rectangle2D.Float pRect) 																						{fillRect(pRect.x,pRect.y,pRect.width,pRect.height);}
	public void fillRect(final float l, final float t, final float w, final float h) 						{
		g_fillRect(x(l), y(t), w(w), h(h)); 
	}

	/**
	 * Logical bounds of the shape drawCircle and fillCircle produce: the horizontal half size is
	 * the radius, the vertical one is radius*scaleX/scaleY because the pixel radius comes from the
	 * X scale. Example: scaleX 2, scaleY 4, radius 10 gives sy 5, and 5*4 equals the 20-pixel
	 * radius.
	 */
	public Rectangle2D.Float getRectFromCircle(float x, float y, float radius) {
		float sx = radius, sy = radius*mScaling.mScaleX/mScaling.mScaleY;
		return new Rectangle2D.Float(x-sx, y-sy, 2*sx, 2*sy);
	}	
	public Dim getTextDimension(final String pText) 									{return getTextDimension(mGraphics.getFont(), pText);}
	/**
	 * Measures the text in pixels, then divides by the scale to turn the size into logical units.
	 */
	public Dim getTextDimension(final Font pFont, final String pText) {
		Dimension dim = JcWindowSupport.getTextDimension(pFont, pText);
		return new Dim( dim.width / mScaling.mScaleX, dim.height / mScaling.mScaleY);
	}
	public Rectangle2D.Float getTextRectangle(float x, float y, String pName) {
		final Dim dim = getTextDimension(pName);
		return getTextRectangle(x, y, dim);
	}
	/**
	 * Treats y as the text baseline, so the rectangle extends upward from y by the text height.
	 */
	public Rectangle2D.Float getTextRectangle(float x, float y, Dim pDim) { return new Rectangle2D.Float(x, y-pDim.height,pDim.width, pDim.height); } 

	public float convertToHorPos(float pValue) { return x(pValue); }
	public float convertToHorLen(float pValue) { return w(pValue); }
	public float convertToVerPos(float pValue) { return y(pValue); }
	public float convertToVerLen(float pValue) { return h(pValue); }

	/**
	 * Positions get scale and offset, while lengths (w, h) get only the scale, because a size does
	 * not depend on where the origin sits.
	 */
	private float x(float pValue) { return pValue* mScaling.mScaleX +mScaling.mOffsetX; }
	private float y(float pValue) { return pValue* mScaling.mScaleY+ mScaling.mOffsetY; }
	private float w(float pValue) { return pValue* mScaling.mScaleX; }
	private float h(float pValue) { return pValue* mScaling.mScaleY; }
	
	/**
	 * The int casts truncate toward zero, dropping fractional pixels, e.g. 2.9 becomes 2 and -0.5
	 * becomes 0.
	 */
	private void g_drawLine(float x, float y, float x2, float y2) { mGraphics.drawLine((int) x, (int) y, (int) x2, (int) y2);}
	private void g_drawOval(float x, float y, float w, float h) { mGraphics.drawOval((int) x, (int) y, (int) w, (int) h); }
	private void g_drawRect(float x, float y, float w, float h) { mGraphics.drawRect((int) x, (int) y, (int) w, (int) h); }
	private void g_fillOval(float x, float y, float w, float h) { mGraphics.fillOval((int) x, (int) y, (int) w, (int) h);}
	private void g_fillRect(float x, float y, float w, float h) { mGraphics.fillRect((int) x, (int) y, (int) w, (int) h);}
	/**
	 * Text keeps float precision because Graphics2D accepts float coordinates for strings.
	 */
	private void g_drawString(String pMsg, float x, float y) { mGraphics.drawString(pMsg, x, y);}

	/**
	 * Maps the pixel clip rectangle back to logical units by inverting x() and y(): subtract the
	 * offset, then divide by the scale. Example: offsetX 50, scaleX 2, clip x 150 gives logical x
	 * 50.
	 */
	public Rectangle getClipBounds() {
		Rectangle tmp = mGraphics.getClipBounds();
		Rectangle ret = new	Rectangle( (int)( (tmp.x - mScaling.mOffsetX) / w(1) ) ,
			( int ) ( (tmp.y - mScaling.mOffsetY) / h( 1 ) ) ,
			( int ) ( tmp.width / w( 1 ) ) ,
			( int ) ( tmp.height / h( 1 ) ) );
		return ret;
	}
	/**
	 * Logical size of one device pixel on each axis, e.g. scaleX 4 gives 0.25.
	 */
	public float getPixelWidth() { return 1/mScaling.mScaleX; }
	public float getPixelHeight() { return 1/mScaling.mScaleY; }

	public void setMaxQuality() {
		setMaxQuality(mGraphics);
	}

}
