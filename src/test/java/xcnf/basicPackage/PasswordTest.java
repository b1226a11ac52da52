package xcnf.basicPackage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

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
}
