/*
 * Token record of the tokenizer and a node of its doubly linked symbol list: an integer type code
 * with fields for the text, length, position and an optional scan error, plus static helpers that
 * name a type code or test for names and keywords.
 */
package xcnf.parserPackage;

import xcnf.utilsPackage.Dll;

public class Symbol extends Dll
{
	/**
	 * Codes 1 to 46 mark punctuation and token classes; the scanner picks them from the first
	 * character of a token.
	 */
	public static final int INIT_SYM = 1;
	public static final int REFERENCE_SYM = 2;
	public static final int NAME_SYM = 3;
	public static final int INT_SYM = 4;
	public static final int STRING_SYM = 5;
	public static final int BINSTR_SYM = 6;
	public static final int HEXSTR_SYM = 7;
	public static final int COMMENT_SYM = 8;
	public static final int COMMENT_ERR = 9;
	public static final int LBRACE_SYM = 10;
	public static final int RBRACE_SYM = 11;
	public static final int LPARENTH_SYM = 12;
	public static final int RPARENTH_SYM = 13;
	public static final int LBRACK_SYM = 14;
	public static final int RBRACK_SYM = 15;
	public static final int COMMA_SYM = 16;
	public static final int LESS_SYM = 17;
	public static final int GREATER_SYM = 18;
	public static final int PERIOD_SYM = 19;
	public static final int COLON_SYM = 20;
	public static final int SEMI_SYM = 21;
	public static final int AT_SYM = 22;
	public static final int SQUOTE_SYM = 23;
	public static final int DQUOTE_SYM = 24;
	public static final int HYPHEN_SYM = 25;
	public static final int EXCLAM_SYM = 26;
	public static final int BAR_SYM = 27;
	public static final int AND_SYM = 28;
	public static final int DEFINE_SYM = 29;
	public static final int RANGE_SYM = 30;
	public static final int ELLIPSIS_SYM = 31;
	public static final int ARROW_SYM = 32;
	public static final int SLASH_SYM = 33;
	public static final int BSLASH_SYM = 34;
	public static final int TILDE_SYM = 35;
	public static final int DOLLAR_SYM = 36;
	public static final int AUTH_SYM = 37;
	public static final int EOF_SYM = 38;
	public static final int MARK_SYM = 39;
	public static final int INVALID_SYM = 40;
	public static final int UNKNOWN_SYM = 41;
	public static final int EQUAL_SYM = 42;
	public static final int STAR_SYM = 43;
	public static final int WHITE_SPACE_SYM = 44;
	public static final int PERCENT_SYM = 45;
	public static final int PLUS_SYM = 46;
	/**
	 * Codes from 100 up are keyword types, given to name tokens that are found in the keyword
	 * table.
	 */
	public static final int SELECT_KEYW = 100;
	public static final int FROM_KEYW = 101;
	public static final int AS_KEYW = 102;
	public static final int WHERE_KEYW = 103;
	public static final int ORDER_KEYW = 104;
	public static final int BY_KEYW = 105;
	public static final int TABLE_KEYW = 106;
	public static final int DISTINCT_KEYW = 107;
	public static final int NULL_KEYW = 108;
	public static final int AND_KEYW = 109;
	public static final int OR_KEYW = 110;

	/**
	 * One of the code constants above.
	 */
	public int type;
	/**
	 * Token text as cut from the buffer; strings keep their quotes and doubled quotes unless the
	 * stream strips them.
	 */
	public String value;
	/**
	 * Number of buffer characters the token spans, so pos plus size is where a directly following
	 * token starts.
	 */
	public int size;
	/**
	 * Name of the stream, which is the file path when the text was read from a file.
	 */
	public String source;
	/**
	 * Line and column where scanning of the token began.
	 */
	public int line;
	public int column;
	/**
	 * Null for a well-formed token, otherwise a message such as "leading zeros not allowed in
	 * number"; the scanner records the error here and keeps going instead of throwing.
	 */
	public String error;
	/**
	 * Offset of the token's first character in the stream's buffer, used to slice input text for
	 * error messages and remainders.
	 */
	public int pos;

	/**
	 * Prints every field except pos to standard output, between two lines that each hold a single
	 * space.
	 */
	public void print()
	{
		System.out.println(' ');
		System.out.println(value);
		System.out.println("Type: " + getTypeString(type));
		System.out.println("Size: " + size);
		System.out.println("Source: " + source);
		System.out.println("Line: " + line);
		System.out.println("Column: " + column);
		System.out.println("Error: " + error);
		System.out.println(' ');
	}

	/**
	 * Maps a code to its constant name; codes without a case here, among them PERCENT_SYM,
	 * PLUS_SYM and NULL_KEYW, return "INTERNAL ERROR".
	 */
	public static String getTypeString(int type)
	{
		switch (type)
		{
			case INIT_SYM: return "INIT_SYM";
			case NAME_SYM: return "NAME_SYM";
			case INT_SYM: return "INT_SYM";
			case STRING_SYM: return "STRING_SYM";
			case BINSTR_SYM: return "BINSTR_SYM";
			case HEXSTR_SYM: return "HEXSTR_SYM";
			case COMMENT_SYM: return "COMMENT_SYM";
			case COMMENT_ERR: return "COMMENT_ERR";
			case LBRACE_SYM: return "LBRACE_SYM";
			case RBRACE_SYM: return "RBRACE_SYM";
			case LPARENTH_SYM: return "LPARENTH_SYM";
			case RPARENTH_SYM: return "RPARENTH_SYM";
			case LBRACK_SYM: return "LBRACK_SYM";
			case RBRACK_SYM: return "RBRACK_SYM";
			case COMMA_SYM: return "COMMA_SYM";
			case LESS_SYM: return "LESS_SYM";
			case GREATER_SYM: return "GREATER_SYM";
			case PERIOD_SYM: return "PERIOD_SYM";
			case COLON_SYM: return "COLON_SYM";
			case SEMI_SYM: return "SEMI_SYM";
			case AT_SYM: return "AT_SYM";
			case SQUOTE_SYM: return "SQUOTE_SYM";
			case DQUOTE_SYM: return "DQUOTE_SYM";
			case HYPHEN_SYM: return "HYPHEN_SYM";
			case EXCLAM_SYM: return "EXCLAM_SYM";
			case BAR_SYM: return "BAR_SYM";
			case AND_SYM: return "AND_SYM";
			case DEFINE_SYM: return "DEFINE_SYM";
			case RANGE_SYM: return "RANGE_SYM";
			case ELLIPSIS_SYM: return "ELLIPSIS_SYM";
			case ARROW_SYM: return "ARROW_SYM";
			case SLASH_SYM: return "SLASH_SYM";
			case BSLASH_SYM: return "BSLASH_SYM";
			case TILDE_SYM: return "TILDE_SYM";
			case DOLLAR_SYM: return "DOLLAR_SYM";
			case EOF_SYM: return "EOF_SYM";
			case INVALID_SYM: return "INVALID_SYM";
			case UNKNOWN_SYM: return "UNKNOWN_SYM";
			case EQUAL_SYM: return "EQUAL_SYM";
			case STAR_SYM: return "STAR_SYM";
			case WHITE_SPACE_SYM: return "WHITE_SPACE_SYM";
			case SELECT_KEYW: return "SELECT_KEYW";
			case FROM_KEYW: return "FROM_KEYW";
			case AS_KEYW: return "AS_KEYW";
			case WHERE_KEYW: return "WHERE_KEYW";
			case ORDER_KEYW: return "ORDER_KEYW";
			case BY_KEYW: return "BY_KEYW";
			case TABLE_KEYW: return "TABLE_KEYW";
			case DISTINCT_KEYW: return "DISTINCT_KEYW";
			case AND_KEYW: return "AND_KEYW";
			case OR_KEYW: return "OR_KEYW";
		}

		return "INTERNAL ERROR";
	}

	/**
	 * True for NAME_SYM and the ten keyword codes listed; NULL_KEYW is not among them, so it
	 * yields false.
	 */
	public static boolean isNameOrKeyw(int type)
	{
		switch (type)
		{
			case NAME_SYM:
			case SELECT_KEYW:
			case FROM_KEYW:
			case AS_KEYW:
			case WHERE_KEYW:
			case ORDER_KEYW:
			case BY_KEYW:
			case TABLE_KEYW:
			case DISTINCT_KEYW:
			case AND_KEYW:
			case OR_KEYW:
				return true;

		}

		return false;
	}
}
