/*
 * Keeps two byte arrays as given and the third decoded as UTF-8 text in fourth.
 */
package payload;

import java.io.UnsupportedEncodingException;

public class PayloadHolder {
	public byte[] first;
	public byte[] second;
	public String fourth;
	
	public PayloadHolder(byte[] first, byte[] second, byte[] third) {
		this.first = first;
		this.second = second;
		try {
			// If decoding throws, fourth stays null.
			this.fourth = new String(third, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
	}
}
