// Stand-in for ksoap2's SoapSerializationEnvelope, which no registry reached here serves: only
// what MainActivity and HttpTransportSE use. See stubs/ in the README.
package org.ksoap2.serialization;

import java.io.IOException;
import java.io.InputStream;

import javax.xml.parsers.DocumentBuilderFactory;

import org.ksoap2.SoapEnvelope;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/** Writes bodyOut as a SOAP 1.1 request and reads a reply's body into bodyIn. */
public class SoapSerializationEnvelope extends SoapEnvelope {
	/** Puts the properties in the method's namespace, as .NET services expect. */
	public boolean dotNet;

	/**
	 * The version is ignored in this stub, which always writes SOAP 1.1 namespaces; ksoap2 stores
	 * it and uses the SOAP 1.2 namespaces for VER12.
	 */
	public SoapSerializationEnvelope(int version) {
	}

	public void setOutputSoapObject(SoapObject soapObject) {
		bodyOut = soapObject;
	}

	public String write() {
		SoapObject method = (SoapObject) bodyOut;
		StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>");
		sb.append("<v:Envelope xmlns:v=\"").append(ENV).append("\"><v:Body>");
		String tag = dotNet ? method.name : "n0:" + method.name;
		sb.append('<').append(tag).append(dotNet ? " xmlns=\"" : " xmlns:n0=\"")
				.append(escape(method.namespace)).append("\">");
		for (int i = 0; i < method.names.size(); i++) {
			String property = method.names.get(i);
			sb.append('<').append(property).append('>').append(escape(String.valueOf(method.values.get(i))))
					.append("</").append(property).append('>');
		}
		return sb.append("</").append(tag).append("></v:Body></v:Envelope>").toString();
	}

	public void parse(InputStream in) throws IOException {
		try {
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			factory.setNamespaceAware(true);
			Element body = (Element) factory.newDocumentBuilder().parse(in)
					.getElementsByTagNameNS(ENV, "Body").item(0);
			Element reply = firstElement(body.getFirstChild());
			bodyIn = read(reply, new SoapObject(reply.getNamespaceURI(), reply.getLocalName()));
		} catch (Exception e) {
			throw new IOException("unreadable SOAP reply", e);
		}
	}

	/** An element with element children is a SoapObject of type anyType, else its text. */
	private static SoapObject read(Element element, SoapObject into) {
		for (Element child = firstElement(element.getFirstChild()); child != null;
				child = firstElement(child.getNextSibling())) {
			// Leaf text becomes a plain String in this stub; ksoap2 makes it a SoapPrimitive,
			// whose toString gives the same text.
			Object value = firstElement(child.getFirstChild()) == null ? child.getTextContent()
					: read(child, new SoapObject(child.getNamespaceURI(), "anyType"));
			into.addProperty(child.getLocalName(), value);
		}
		return into;
	}

	private static Element firstElement(Node node) {
		while (node != null && node.getNodeType() != Node.ELEMENT_NODE) {
			node = node.getNextSibling();
		}
		return (Element) node;
	}

	private static String escape(String text) {
		return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}
}
