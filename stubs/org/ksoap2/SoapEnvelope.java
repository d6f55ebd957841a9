// Stand-in for ksoap2's SoapEnvelope, which no registry reached here serves: only what
// MainActivity uses. See stubs/ in the README.
package org.ksoap2;

public class SoapEnvelope {
	/** SOAP 1.0/1.1: the envelope namespace below. */
	public static final int VER10 = 100;
	public static final String ENV = "http://schemas.xmlsoap.org/soap/envelope/";

	/** The body of the reply, after a call. */
	public Object bodyIn;
	/** The body of the request. */
	public Object bodyOut;
}
