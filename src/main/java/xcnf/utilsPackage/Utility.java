package xcnf.utilsPackage;

import java.awt.Desktop;
import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.text.ParseException;

import javax.sound.midi.InvalidMidiDataException;
import javax.sound.midi.MidiEvent;
import javax.sound.midi.MidiSystem;
import javax.sound.midi.MidiUnavailableException;
import javax.sound.midi.Receiver;
import javax.sound.midi.Sequence;
import javax.sound.midi.Sequencer;
import javax.sound.midi.ShortMessage;
import javax.sound.midi.Synthesizer;
import javax.sound.midi.Track;
import javax.sound.midi.Transmitter;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import xcnf.basicPackage.Global;

/**
 * A class to wrap utility methods.
 */
public final class Utility {
	final static Logger LOG = LoggerFactory.getLogger(Utility.class);

	private Utility() {
		// Don't instantiate
		throw new NoSuchMethodError("Utility cannot be instantiated.");
	}

	/**
	 * URL/URI escaping the right way.
	 */
	public static URI createURIwithEncodedPathFrom( String spec ) throws MalformedURLException, URISyntaxException {
		URL url = new URL( spec );
		try {
			// toURI fails on characters that must be escaped, such as spaces. The multi-argument
			// URI constructor quotes them instead.
			return url.toURI();
		} catch (URISyntaxException ex) {
			String host = url.getHost();
			String path = url.getPath();
			String scheme = url.getProtocol();
			String fragment = url.getRef();
			return new URI(scheme, url.getUserInfo(), host, url.getPort(), path, url.getQuery(), fragment);
		}
	}

	/**
	 * This method can take an arbitrarily precocious URI-like path and make it
	 * into something where one can test existence.
	 */
	public static URI mangleURI(String spec) {
		String plainOrExpandedSpec = spec;
		try {
			// If expansion fails, the spec is used unexpanded.
			plainOrExpandedSpec = Global.expandProperty(spec);
		} catch (ParseException ex) {
			if (LOG.isWarnEnabled()) {
				LOG.warn("Parse exception encountered while parsing URI spec '" + spec + "'.", ex);
			}
		}
		URI uri = null;

		try {
			uri = Utility.createURIwithEncodedPathFrom(plainOrExpandedSpec);
		} catch (Exception ex) {
			// As a second try, backslash paths are turned into slash paths.
			int backslashIndex = plainOrExpandedSpec.indexOf('\\');
			if (backslashIndex != -1) {
				try {
					uri = new URI(plainOrExpandedSpec.replace('\\', '/'));
				} catch (URISyntaxException notWorthMaking) {
					// Not worth making
				}
			}
		}
		
		// As a last resort the spec is treated as a file path. File.toURI makes it absolute
		// against the working directory.
		if (uri == null) {
			File file = new File(plainOrExpandedSpec);
			uri = file.toURI();
		}
		// Normalizing removes "." segments and "name/.." pairs.
		uri = uri.normalize();
		return uri;
	}

	/**
	 * Open the file with the appropriate application or just go to the URI.
	 */
	public static void browseOrOpen( URI uri ) throws IOException {
		Desktop desktop = Desktop.getDesktop();

		// Use the desktop reader if we can...
		if (	"file".equals(uri.getScheme()) &&
				desktop.isSupported(Desktop.Action.OPEN)
				) {
			File file = new File(uri);
			if (file.canRead()) {
				desktop.open(file);
				return;
			}
		}
		desktop.browse(uri);
	}

	//--------------------------------------------------------------------------
	// Monkeying with strings a la StringTokenizer

	/**
	 * Skips delimiters starting from the specified position and returns the new
	 * position. If startPos is not less than the length of the string, startPos
	 * is returned unchanged.
	 */
	public static int skipDelimiters(String	delimiters, String str, int startPos) {
		// A null str fails at str.length(). A negative startPos fails at charAt. Example:
		// delimiters " ," on "  ,ab" from 0 returns 3.
		if (delimiters == null) {
			throw new NullPointerException();
		}
		int position = startPos;
		final int maxPosition = str.length();

		while (position < maxPosition) {
			char c = str.charAt(position);
			if (delimiters.indexOf(c) < 0)
				break;
			position++;
		}
		
		return position;
	}

	/**
	 * Skips ahead from startPos and returns the index of the next delimiter
	 * character encountered, or the string length if no delimiter characters are found.
	 */
	public static int skipNonDelimiters(String	delimiters, String str, int startPos ) {
		if (delimiters == null) {
			throw new NullPointerException();
		}
		int position = startPos;
		final int maxPosition = str.length();
		// Example: delimiters " ," on "ab,c" from 0 returns 2.
		while (position < maxPosition) {
			char c = str.charAt(position);
			if (delimiters.indexOf(c) > -1)
				break;
			position++;
		}
		return position;
	}

	public static void playSound( ) throws InvalidMidiDataException, MidiUnavailableException {
		// Plays a single short note
		int [][] DATA = {{67,3,1}};
		int PPQS = 16;
		int STAKKATO = 4;

		// Division type 0 is PPQ, giving 16 ticks per quarter note.
		Sequence seq = new Sequence(0, PPQS);
		Track track = seq.createTrack();
		MidiEvent e;

		// Set PC Instrument
		long currentTick = 0;
		ShortMessage msg = new ShortMessage();
		// Status 0xC0 is a MIDI program change on channel 0, sent at tick 0 before any note.
		msg.setMessage((0xC<<4), 0, 0xa, 0);
		e = new MidiEvent(msg, currentTick);
		track.add(e);

		for (int i=0;i<DATA.length;i++)
		{
			for (int j=0;j<DATA[i][2];j++)
			{
				msg = new ShortMessage();
				msg.setMessage((0x9<<4), 0, DATA[i][0], 64);


				e = new MidiEvent(msg, currentTick);
				track.add(e);
				// The note sounds for 3*16-4 = 44 ticks and is followed by 4 silent ticks, 48 in
				// all. At 150 BPM that is 1.2 seconds.
				currentTick += ((DATA[i][1]) * PPQS) - STAKKATO;
				msg = new ShortMessage();
				msg.setMessage((0x8<<4), 0, DATA[i][0], 0);
				e = new MidiEvent(msg, currentTick);
				track.add(e);
				currentTick += STAKKATO;
			}
		}

		Sequencer sequencer = MidiSystem.getSequencer();
		Transmitter trans = sequencer.getTransmitter();

		Synthesizer synth = MidiSystem.getSynthesizer();
		Receiver rcvr = synth.getReceiver();

		try {
		sequencer.open();
		synth.open();

		trans.setReceiver(rcvr);
		sequencer.setSequence(seq);
		sequencer.setTempoInBPM(150);
		sequencer.start();

		// Gimp along until the sound is over.
		while (true) {
			try {
				Thread.sleep(100L);
			} catch (Exception ignored) {}
			if (!sequencer.isRunning()) {
				break;
			}
		}

		sequencer.stop();
		} finally {
		sequencer.close();
		synth.close();
		}
	}

}
