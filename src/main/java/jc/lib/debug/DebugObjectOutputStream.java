/*
 * Subclass of ObjectOutputStream in which every overridden hook passes straight to the superclass.
 * Serialization output is therefore the same as a plain ObjectOutputStream. The overrides only
 * give a place to put breakpoints or logging.
 */
package jc.lib.debug;

import java.io.IOException;
import java.io.OutputStream;

@Deprecated
public class DebugObjectOutputStream extends java.io.ObjectOutputStream {

	public DebugObjectOutputStream(OutputStream pOut) throws IOException {
		super(pOut);
	}

	/**
	 * replaceObject is only called by the stream after enableReplaceObject(true) has been set.
	 */
	@Override
	protected Object replaceObject(Object pObj) throws IOException {
		return super.replaceObject(pObj);
	}

	@Override
	public boolean enableReplaceObject(boolean pEnable) throws SecurityException {
		return super.enableReplaceObject(pEnable);
	}

	@Override
	protected void writeClassDescriptor(java.io.ObjectStreamClass pDesc) throws IOException {
		super.writeClassDescriptor(pDesc);
	}

	@Override
	protected void annotateProxyClass(Class<?> pCl) throws IOException {
		super.annotateProxyClass(pCl);
	}

	/**
	 * writeObjectOverride is only used by the stream when the subclass was built through the
	 * protected no-argument ObjectOutputStream constructor, which this class does not use.
	 */
	@Override
	protected void writeObjectOverride(Object pObj) throws IOException {
		super.writeObjectOverride(pObj);
	}

	@Override
	protected void writeStreamHeader() throws IOException {
		super.writeStreamHeader();
	}

}
