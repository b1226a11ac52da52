package xcnf.basicPackage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assume.assumeTrue;

import java.nio.charset.Charset;

import org.junit.Test;

public class PasswordTest {

	@Test
	public void roundTrip() {
		// a padded last block, and a text of whole blocks
		for (String text : new String[] { "tiger", "secret-Pass_word42", "12345678abcdefgh" }) {
			String enc = Password.encValue(text);
			assertTrue(enc, enc.matches("([0-9a-f]{16})+"));
			assertEquals((text.length() + 7) / 8 * 16, enc.length());
			assertEquals(text, Password.decValue(enc));
		}
		assertTrue(!Password.encValue("tiger").equals(Password.encValue("tigers")));
	}

	@Test
	public void roundTripNonAscii() {
		// the two bytes of the umlaut fall on both sides of an 8-byte block
		String text = "abcdefg\u00fcber-Passwort";
		assumeTrue(Charset.defaultCharset().newEncoder().canEncode(text));
		assertEquals(text, Password.decValue(Password.encValue(text)));
	}
}
