/*
 * Tokenizer that loads a file or a string into a char buffer ended by a 0xffff sentinel, scans it
 * into a linked list of Symbol nodes behind a head node, and lets parsers walk that list with a
 * cursor. parseUntil dispatches on each token's first character to helper scanners that advance
 * myPos and update myLine and myColumn. Scanning stops after the first symbol whose type equals
 * the given mark, or at end of input, and getRemainder then returns the text not yet scanned.
 */
package xcnf.parserPackage;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;

import xcnf.util.Closeables;
import xcnf.utilsPackage.Dll;

public class Stream extends Dll
{
	public Stream(String name)
	{
		// Head node of the symbol list, typed EOF with an empty value; init also points the cursor
		// at it.
		mySymList = new Symbol();
		mySymList.value = "";
		init(name);
	}

	/**
	 * whiteSpace keeps blank runs as WHITE_SPACE_SYM symbols, and comment keeps comment symbols in
	 * the list instead of dropping them.
	 */
	public Stream(String name, boolean whiteSpace, boolean comment)
	{
		mySymList = new Symbol();
		mySymList.value = "";
		myWhiteSpace = whiteSpace;
		myComments = comment;
		init(name);
	}

	private void init(String name)
	{
		myName = name;
		mySymList.type = Symbol.EOF_SYM;
		mySymList.source = myName;
		mySymList.line = 0;
		mySymList.column = 0;
		mySymList.error = null;

		myCurrent = mySymList;

		myLine = 1;
		myColumn = 1;
	}

	public String getName()
	{
		return myName;
	}

	////////////////////////////////////////////////////////////
	//
	//	parse
	//

	public void parse(int mark) throws LexException
	{
		Reader reader = null;

		try
		{
			// read in file

			File file = new File(myName);
			reader = new BufferedReader(new FileReader(file));

			// Sized from the file length in bytes; with a multi-byte encoding fewer chars arrive,
			// the read loop stops on -1, and the sentinel goes right after the last char read.
			int size = (int) file.length();
			myBuffer = new char[size + 1];

			int numChars = 0;
			int readchars = 0;

			while (numChars < size)
			{
				readchars = reader.read(myBuffer, numChars, size - numChars);

				if (readchars < 0)
					break;

				numChars += readchars;
			}

			// The sentinel lets every scanner stop without bounds checks; each scanner unreads it
			// so the main loop still emits an EOF symbol.
			myBuffer[numChars] = (char) 0xffff;

			myLine = 1;
			myColumn = 0;
		}
		catch (FileNotFoundException e)
		{
			throw new LexException("File not found: " + myName, e);
		}
		catch (IOException e)
		{
			throw new LexException("Problem ro read file: " + myName, e);
		}
		finally
		{
			Closeables.closeQuietly(reader);
		}

		// parse symbols

		parseUntil(mark);
	}

	/**
	 * Renames the stream, and the source of the head symbol, to the file path before reading that
	 * file.
	 */
	public void parse(String name, int mark) throws LexException
	{
		myName = name;
		mySymList.source = myName;
		parse(mark);
	}

	public void parse(String source, int line, int column, int mark)
	{
		int numChars = source.length();

		myBuffer = new char[numChars + 1];
		source.getChars(0, numChars, myBuffer, 0);
		myBuffer[numChars] = (char) 0xffff;

		myLine = line;
		// The column is stored one less than the value given, so a column of 1 starts the count at
		// 0.
		myColumn = column - 1;

		parseUntil(mark);
	}

	public void parse(String source)
	{
		parse(source, 1, 1, Symbol.EOF_SYM);
	}

	/**
	 * Moves the cursor one node forward and returns the node before the new position, so getSym
	 * followed by pushbSym leaves the cursor where it was.
	 */
	public Symbol getSym()
	{
		myCurrent = (Symbol) myCurrent.next();
		return (Symbol) myCurrent.back();
	}

	public void pushbSym()
	{
		myCurrent = (Symbol) myCurrent.back();
	}

	/**
	 * Reads the symbol under the cursor without moving the cursor.
	 */
	public Symbol getResetSym()
	{
		return myCurrent;
	}

	public void reset()
	{
		myCurrent = (Symbol) mySymList.firstOf();
	}

	public void reset(Symbol sym)
	{
		myCurrent = sym;
	}

	private void parseUntil(int mark)
	{
		Symbol sym;

		do
		{
			// Outside whitespace mode, blanks are skipped here and only counted into myLine and
			// myColumn.
			if (!myWhiteSpace)
				skipWhiteSpace();

			sym = new Symbol();

			mySymPos = myPos;
			sym.source = myName;
			sym.line = myLine;
			sym.column = myColumn;
			sym.pos = mySymPos;

			// In whitespace mode a blank run becomes its own symbol, and a fresh symbol is then
			// started at the first non-blank character.
			if (myWhiteSpace)
			{
				boolean white = parseWhiteSpace(sym);

				if (white)
				{
					sym.size = myPos - mySymPos;

					if (sym.value == null)
						sym.value = new String(myBuffer, mySymPos, sym.size);

					mySymList.append(sym);
					myColumn += myPos - mySymPos;

					sym = new Symbol();

					mySymPos = myPos;
					sym.source = myName;
					sym.line = myLine;
					sym.column = myColumn;
					sym.pos = mySymPos;
				}
			}

			// Consumes the token's first character; helpers read on from myPos and unread whatever
			// character ends the token.
			char ch = myBuffer[myPos++];

			switch (ch)
			{
				// String

				case '\'':
					parseString(sym);
					break;

				case '[':
					sym.type = Symbol.LBRACK_SYM;
					break;

				case ']':
					sym.type = Symbol.RBRACK_SYM;
					break;

				case ':':
					sym.type = Symbol.COLON_SYM;
					break;

				case ';':
					sym.type = Symbol.SEMI_SYM;
					break;

				case '(':
					sym.type = Symbol.LPARENTH_SYM;
					break;

				case ')':
					sym.type = Symbol.RPARENTH_SYM;
					break;

				case '$':
					sym.type = Symbol.DOLLAR_SYM;
					break;

					// comment

				case '/':
					parseCommentOrSlash(sym);
					break;

				case '-':
					parseCommentOrMinus(sym);
					break;

					// name

				case '_':
				case 'a': case 'b': case 'c': case 'd': case 'e':
				case 'f': case 'g': case 'h': case 'i': case 'j':
				case 'k': case 'l': case 'm': case 'n': case 'o':
				case 'p': case 'q': case 'r': case 's': case 't':
				case 'u': case 'v': case 'w': case 'x': case 'y':
				case 'z':
				case 'A': case 'B': case 'C': case 'D': case 'E':
				case 'F': case 'G': case 'H': case 'I': case 'J':
				case 'K': case 'L': case 'M': case 'N': case 'O':
				case 'P': case 'Q': case 'R': case 'S': case 'T':
				case 'U': case 'V': case 'W': case 'X': case 'Y':
				case 'Z':
					parseName(sym);
					break;

				case '{':
					sym.type = Symbol.LBRACE_SYM;
					break;

				case '}':
					sym.type = Symbol.RBRACE_SYM;
					break;

				case '!':
					sym.type = Symbol.EXCLAM_SYM;
					break;

				case '.':
					sym.type = Symbol.PERIOD_SYM;
					break;

				case ',':
					sym.type = Symbol.COMMA_SYM;
					break;

				case '<':
					sym.type = Symbol.LESS_SYM;
					break;

				case '>':
					sym.type = Symbol.GREATER_SYM;
					break;

				case '@':
					sym.type = Symbol.AT_SYM;
					break;

				case '*':
					sym.type = Symbol.STAR_SYM;
					break;

				case '\\':
					sym.type = Symbol.BSLASH_SYM;
					break;

				case '~':
					sym.type = Symbol.TILDE_SYM;
					break;

				case (char) 0xffff:
					sym.type = Symbol.EOF_SYM;
					break;

				case '%':
					sym.type = Symbol.PERCENT_SYM;
					break;

				case '+':
					sym.type = Symbol.PLUS_SYM;
					break;

				case '=':
					sym.type = Symbol.EQUAL_SYM;
					break;

				// Non-ASCII letters also start names, digits start integers, and any other
				// character becomes a one-character UNKNOWN_SYM.
				default:

					// name

					if (Character.isLetter(ch))
						parseName(sym);
					else
					if (Character.isDigit(ch))
						parseInteger(sym);
					else
						sym.type = Symbol.UNKNOWN_SYM;
			}

			sym.size = myPos - mySymPos;

			if (sym.value == null)
			{
				// Only well-formed strings lose their outer quotes, since an unterminated string
				// has no closing quote; for example 'ab' has size 4 and gets the value ab.
				if (myStripString && sym.type == Symbol.STRING_SYM && sym.error == null)
					sym.value = new String(myBuffer, mySymPos + 1, sym.size - 2);
				else
					sym.value = new String(myBuffer, mySymPos, sym.size);
			}

			// Comments are dropped unless comment mode is on; the mark or EOF symbol that ends the
			// loop is appended first, so it is the last node.
			if (sym.type != Symbol.COMMENT_SYM || myComments)
				mySymList.append(sym);

			myColumn += myPos - mySymPos;
		}
		while (sym.type != mark && sym.type != Symbol.EOF_SYM);

		// Scanning does not move the cursor; here it is set to the list start so that parsing
		// begins with the first symbol.
		myCurrent = (Symbol) mySymList.firstOf();
	}

	private void skipWhiteSpace()
	{
		while (myPos < myBuffer.length)
		{
			switch (myBuffer[myPos++])
			{
				case ' ':
				case '\t':
				case '\r':
					myColumn++;
					break;

				case '\n':
					myLine++;
					myColumn = 1;
					break;

				// Stays on the sentinel so that parseUntil reads it next and emits EOF.
				case (char) 0xffff:
					myPos--;
					return;

				default:
					myPos--;
					return;
			}
		}
	}

	/**
	 * Returns true only if at least one blank was consumed, and unreads the character that stopped
	 * it.
	 */
	private boolean parseWhiteSpace(Symbol sym)
	{
		boolean whiteSpace = false;

		for (; ; )
		{
			switch (myBuffer[myPos++])
			{
				case ' ':
				case '\t':
				case '\r':
					myColumn++;
					whiteSpace = true;
					break;

				case '\n':
					myLine++;
					myColumn = 1;
					whiteSpace = true;
					break;

				case (char) 0xffff:
				default:
					myPos--;

					if (whiteSpace)
						sym.type = Symbol.WHITE_SPACE_SYM;
					return whiteSpace;
			}
		}
	}

	/**
	 * One-character lookahead: "--" starts a comment, otherwise the extra character is unread and
	 * the symbol is a hyphen.
	 */
	private void parseCommentOrMinus(Symbol sym)
	{
		switch (myBuffer[myPos++])
		{
			case '-':
				parseComment(sym);
				break;

			default:
				myPos--;
				sym.type = Symbol.HYPHEN_SYM;
		}
	}

	private void parseCommentOrSlash(Symbol sym)
	{
		switch (myBuffer[myPos++])
		{
			case '*':
				parseCComment(sym);
				break;

			case '/':
				parseJComment(sym);
				break;

			default:
				myPos--;
				sym.type = Symbol.SLASH_SYM;
		}
	}

	/**
	 * A "--" comment ends at the next "--", at a newline (consumed and counted), or before the
	 * sentinel; "-- x -- y" gives the comment "-- x --" and then the name y.
	 */
	private void parseComment(Symbol sym)
	{
		sym.type = Symbol.COMMENT_SYM;

		for (; ; )
		{
			switch (myBuffer[myPos++])
			{
				case '-':
					if (myBuffer[myPos] == '-')
					{
						myPos++;
						return;
					}
					break;

				case '\n':
					myLine++;
					myColumn = 1;
					return;

				case (char) 0xffff:
					myPos--;
					return;
			}
		}
	}

	private void parseCComment(Symbol sym)
	{
		sym.type = Symbol.COMMENT_SYM;

		for (; ; )
		{
			switch (myBuffer[myPos++])
			{
				case '*':
					if (myBuffer[myPos] == '/')
					{
						myPos++;
						return;
					}
					break;

				case '\n':
					myLine++;
					myColumn = 1;
					break;

				case (char) 0xffff:
					myPos--;
					sym.error = "comment exceeds end-of-file";
					return;
			}
		}
	}

	/**
	 * A // comment runs to the end of the line; characters that have no case here also just
	 * continue the loop.
	 */
	private void parseJComment(Symbol sym)
	{
		sym.type = Symbol.COMMENT_SYM;

		for (; ; )
		{
			switch (myBuffer[myPos++])
			{
				case '_':
				case 'a': case 'b': case 'c': case 'd': case 'e':
				case 'f': case 'g': case 'h': case 'i': case 'j':
				case 'k': case 'l': case 'm': case 'n': case 'o':
				case 'p': case 'q': case 'r': case 's': case 't':
				case 'u': case 'v': case 'w': case 'x': case 'y':
				case 'z':
				case 'A': case 'B': case 'C': case 'D': case 'E':
				case 'F': case 'G': case 'H': case 'I': case 'J':
				case 'K': case 'L': case 'M': case 'N': case 'O':
				case 'P': case 'Q': case 'R': case 'S': case 'T':
				case 'U': case 'V': case 'W': case 'X': case 'Y':
				case 'Z':

				case '0': case '1': case '2': case '3': case '4':
				case '5': case '6': case '7': case '8': case '9':
					break;

				case '\n':
					myLine++;
					myColumn = 1;
					return;

				case (char) 0xffff:
					myPos--;
					return;
			}
		}
	}

	// <name> ::= {LETTER|UNDERSCORE} {LETTER|DIGIT|UNDERSCORE}*

	private void parseName(Symbol sym)
	{
		// parseUntil already consumed the first name character, so this reads the second one.
		char ch = myBuffer[myPos++];

		while (true)
		{
			if (Character.isLetter(ch) ||
				Character.isDigit(ch) ||
				ch == '_')
				;
			else
				break;

			ch = myBuffer[myPos++];
		}

		// The loop read one character past the name; stepping back lets that character start the
		// next token.
		myPos--;

		sym.value = new String(myBuffer, mySymPos, myPos - mySymPos);
		// A non-zero result from the keyword table becomes the symbol type; zero means a plain
		// name.
		int sym2 = keywTab.isKeyWord(sym.value);

		if (sym2 != 0)
			sym.type = sym2;
		else
			sym.type = Symbol.NAME_SYM;
	}

	// {DIGIT}+

	private void parseInteger(Symbol sym)
	{
		sym.type = Symbol.INT_SYM;

		// A lone "0" is accepted, but "07" gets a leading-zero error while all of its digits are
		// still consumed.
		if (myBuffer[myPos - 1] == '0')
			if (Character.isDigit(myBuffer[myPos]))
				sym.error = "leading zeros not allowed in number";

		while (Character.isDigit(myBuffer[myPos]))
			myPos++;

		// A letter or underscore right after the digits, as in "12ab", sets an error; those
		// characters are not consumed and are scanned as the next name.
		if (!Character.isLetter(myBuffer[myPos]) &&
			myBuffer[myPos] != '_')
			;
		else
		{
			sym.error = "missing delimiter after number";
		}
	}

	// <string> ::= ' {CHAR|''}* '

	private void parseString(Symbol sym)
	{
		sym.type = Symbol.STRING_SYM;

		for (; ; )
		{
			switch (myBuffer[myPos++])
			{
				case '\'':
					// A doubled quote is an escaped quote inside the string, so 'it''s' stays one
					// symbol with its raw text.
					if (myBuffer[myPos] == '\'')
					{
						myPos++;
						break;
					}

					return;

				// The newline is consumed and counted, and the string ends with an error.
				case '\n':
					myLine++;
					myColumn = 1;
					sym.error = "string exceeds end-of-line";
					return;

				case (char) 0xffff:
					myPos--;
					sym.error = "string exceeds end-of-file";
					return;
			}
		}
	}

	public String getRemainder()
	{
		if (myBuffer.length - myPos <= 0)
			return "";

		// Returns the text after the last scanned symbol, without the sentinel; "a;b" scanned with
		// mark SEMI_SYM leaves "b" (buffer length 4, myPos 2, count 1).
		return new String(myBuffer, myPos, myBuffer.length - myPos - 1);
	}

	/**
	 * Like getRemainder, but starts at the given symbol's position, so that symbol's own text is
	 * included.
	 */
	public String getRemainder(Symbol sym)
	{
		int pos = sym.pos;

		if (myBuffer.length - pos <= 0)
			return "";

		return new String(myBuffer, pos, myBuffer.length - pos - 1);
	}

	/**
	 * Raw buffer text from pos up to, but not including, stop; error messages use it to quote the
	 * input before a symbol.
	 */
	public String getString(int pos, int stop)
	{
		return new String(myBuffer, pos, stop - pos);
	}

	public void setStripString(boolean tf)
	{
		// Only symbols scanned after this call are affected.
		myStripString = tf;
	}

	////////////////////////////////////////////////////////////
	//
	//	instance variables
	//

	public int myLine;
	public int myColumn;

	private String myName;

	private Symbol mySymList;
	private Symbol myCurrent;

	/**
	 * Holds the source text plus one slot for the sentinel.
	 */
	private char[] myBuffer;

	/**
	 * myPos is the next character to read; mySymPos is where the symbol being scanned begins.
	 */
	private int myPos;
	private int mySymPos;

	private boolean myWhiteSpace = false;
	private boolean myComments = false;

	private boolean myStripString = false;

	private final Keyw keywTab = new Keyw();
}
