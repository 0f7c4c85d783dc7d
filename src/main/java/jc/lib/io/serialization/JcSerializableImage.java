/*
 * Makes a BufferedImage copy that can be serialized by carrying its pixels as packed ARGB ints.
 * There are two routes. Externalizable writes width, height and the pixel array, and readExternal
 * sets those pixels into an existing image. provideReplacementObjectForSerialization instead
 * returns a SerialReplacement holding size, type and pixels, and its
 * getRealObjectFromSerialization builds a new image from them. The constructors copy any
 * BufferedImage or other Image into this type. main is a Swing demo that writes an image to a
 * file, reads it back, draws on the copy and shows it.
 */
package jc.lib.io.serialization;

import java.awt.Color;
import java.awt.Image;
import java.awt.image.BufferedImage;
import java.awt.image.ColorModel;
import java.awt.image.IndexColorModel;
import java.awt.image.WritableRaster;
import java.io.Externalizable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.io.Serializable;
import java.util.Hashtable;

import javax.imageio.ImageIO;
import javax.swing.JFrame;
import javax.swing.border.LineBorder;

import jc.lib.gui.panels.GJcImagePanel;
import jc.lib.gui.windows.GJcDefaultFrame;

public class JcSerializableImage extends BufferedImage implements IJcSerializableByAlternative, Externalizable
{
	private static final long serialVersionUID = -4411692562697384010L;

	
	/**
	 * Carries everything needed to rebuild the image, so the rebuilt copy keeps the original's
	 * image type and not only its pixels.
	 */
	private static class SerialReplacement implements IJcSerializableReplacement
	{
		private static final long serialVersionUID = -6246689909709190345L;
		final int      mWidth;
		private final int      mHeight;
		private final int      mType;
		private final int[]    mData;
		
		public SerialReplacement(BufferedImage pImage)
		{
			super();
			mWidth  = pImage.getWidth (null);
			mHeight = pImage.getHeight(null);
			mType   = getStorableType(pImage);
			// getRGB fills the array row by row with stride mWidth: in a 3x2 image, pixel (x, y)
			// sits at index y*3+x of 6 ints.
			final int[] pixels = new int[mWidth*mHeight];
			mData = pImage.getRGB(0, 0, mWidth, mHeight, pixels, 0, mWidth);
		}

		@Override
		public Object getRealObjectFromSerialization()
		{
			return new JcSerializableImage(this);
		}
	}
	
	/**
	 * A custom type cannot be passed on to BufferedImage; its pixels are held as ARGB instead.
	 */
	private static int getStorableType(BufferedImage pImage)
	{
		return pImage.getType() == TYPE_CUSTOM ? TYPE_INT_ARGB : pImage.getType();
	}

	JcSerializableImage(SerialReplacement pReplacement)
	{
		super(pReplacement.mWidth, pReplacement.mHeight, pReplacement.mType);
		// setRGB converts the ARGB values back into the stored type, so a type with fewer bits,
		// such as a gray type, gets converted values and not the original ARGB.
		this.setRGB(0, 0, pReplacement.mWidth, pReplacement.mHeight, pReplacement.mData, 0, pReplacement.mWidth);
	}

	public JcSerializableImage(BufferedImage pOriginal)
	{
		// The superclass is built first with the size and storable type; the pixels are copied
		// after that.
		this(pOriginal.getWidth(), pOriginal.getHeight(), getStorableType(pOriginal));
		
		final int   width  = pOriginal.getWidth ();
		final int   height = pOriginal.getHeight();
		final int[] pixels = new int[width*height];
		final int[] tmp    = pOriginal.getRGB(0, 0, width, height, pixels, 0, width);
		this.setRGB(0, 0, width, height, tmp, 0, width);
	}

	public JcSerializableImage(int pWidth, int pHeight, int pImageType, IndexColorModel pCm)
	{
		super(pWidth, pHeight, pImageType, pCm);
	}

	public JcSerializableImage(int pWidth, int pHeight, int pImageType)
	{
		super(pWidth, pHeight, pImageType);
	}

	public JcSerializableImage(ColorModel pCm, WritableRaster pRaster, boolean pIsRasterPremultiplied, Hashtable<?, ?> pProperties)
	{
		super(pCm, pRaster, pIsRasterPremultiplied, pProperties);
	}

	public JcSerializableImage(Image pImage)
	{
		// A non-BufferedImage is first given a blank ARGB source of its size, so the copied pixels
		// are empty until the drawImage below.
		this(pImage instanceof BufferedImage ? (BufferedImage)pImage : new BufferedImage(pImage.getWidth(null), pImage.getHeight(null), TYPE_INT_ARGB));
		// Any other image, such as a toolkit image, is drawn onto the still empty pixels.
		if (!(pImage instanceof BufferedImage))
			this.getGraphics().drawImage(pImage, 0, 0, null);
	}
	
	
	@Override
	public void writeExternal(ObjectOutput pOut) throws IOException
	{
		final int   width  = this.getWidth();
		final int   height = this.getHeight();
		final int[] pixels = new int[width*height];
		final int[] tmp    = this.getRGB(0, 0, width, height, pixels, 0, width);
		pOut.writeInt(width);
		pOut.writeInt(height);
		// The pixel array is written as one object after the two ints; readExternal must read the
		// fields in the same order.
		pOut.writeObject(tmp);
	}

	@Override
	public void readExternal(ObjectInput pIn) throws IOException, ClassNotFoundException
	{
		final int   width  = pIn.readInt();
		final int   height = pIn.readInt();
		final int[] pixels = (int[])pIn.readObject();
		// setRGB writes into this image as it already exists, so it must be at least width by
		// height.
		this.setRGB(0, 0, width, height, pixels, 0, width);
	}

	@Override
	public Serializable provideReplacementObjectForSerialization()
	{
		System.out.println("JcSerializableImage.provideReplacementObjectForSerialization()");
		return new SerialReplacement(this);
	}

	public static void main(String[] args)
	{
		final String fileName = "serJFrame.bin";
		JFrame         fr    ;
		fr = new GJcDefaultFrame("A");

		final GJcImagePanel p = new GJcImagePanel();

			p.setBorder(new LineBorder(Color.CYAN));
			fr.add(p);

		try {
			System.out.println("Writing... ");
			final JcSerializableImage img;
				img = new JcSerializableImage(
						ImageIO.read(
								new File("/home/user/baustelle.png")
								)
						);
			
				p.setImage(img);
				
			final FileOutputStream  fos;
				final	JcObjectOutputStream oos;
					fos = new						FileOutputStream (fileName);
					
					oos = new                JcObjectOutputStream (fos);  
						oos.writeObject(img);
					fos.close();
				oos.close();
			System.out.println("Write OK");
		} catch (IOException e) {
			e.printStackTrace();
		}

		try {
			System.out.println("Reading...");
			final FileInputStream   fis;
			final JcObjectInputStream ois;
				fis = new              FileInputStream (      fileName);
						
				ois = new                JcObjectInputStream (fis);

			// The cast holds only if the stream returns a JcSerializableImage, through either
			// readExternal or the replacement's getRealObjectFromSerialization.
			final JcSerializableImage f = (JcSerializableImage)ois.readObject();
			
			 // Drawing on the copy read back shows that it is a separate image you can write to.
			 f.getGraphics().drawLine(10,10,1000,1000);
			
			 
				ois.close();
			fis.close();
			
			System.out.println("Read OK");
			System.out.println("F: "+f);
			p.setImage(f);
			
			fr.setTitle("Heyh eyh");

		} catch (Exception e) {
			e.printStackTrace();
		}
		
		
	}
}
