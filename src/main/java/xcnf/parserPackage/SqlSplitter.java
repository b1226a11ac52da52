package xcnf.parserPackage;

import xcnf.basicPackage.Global;

/**
 * Cuts a statement into select, from and where text. All getters advance one shared stream
 * position, so call getSelect, getFrom and getWhere in that order. Each result is cached after its
 * first call.
 */
public class SqlSplitter
{
	public void parseSql(String sql)
	{
		mySelect = null;
		myFrom = null;
		myWhere = null;
		myCurrentPos = 0;
		myLevel = 0;
		mySql = sql;
		try
		{
			myStream = new Stream("");
			myStream.parse(mySql, 1, 1, Symbol.EOF_SYM);
		}
		catch(Exception exc)
		{
			Global.err("can't parse " + mySql, exc);
		}
	}
	
	public String getSelect(boolean isMaster)
	{
		// A non-master statement first drops the text up to the first top-level COMMA_SYM.
		if(mySelect == null)
		{
			if(!isMaster)
				getSubstr(Symbol.COMMA_SYM, false);
			mySelect = getSubstr(Symbol.FROM_KEYW, false);
		}
		return mySelect;
	}

	public String getFrom(boolean skip)
	{
		if(myFrom == null)
			myFrom = getSubstr(Symbol.WHERE_KEYW, skip);
		return myFrom;
	}

	public String getWhere(boolean orderBy)
	{
		if(myWhere == null)
		{
			if(orderBy)
				myWhere = getSubstr(Symbol.EOF_SYM, false);
			else
				myWhere = getSubstr(Symbol.ORDER_KEYW, false);
		}
		return myWhere;
	}
	
	/**
	 * Returns text from the current position up to, but not including, the next symbol of the
	 * given type at bracket level 0, or up to EOF_SYM. That symbol is pushed back and becomes the
	 * new start.
	 */
	public String getSubstr(int type, boolean skip)
	{
		Symbol sym;
		if(skip)
		{
			sym = getSymbol();
			while((sym.type != type || myLevel > 0)
					&& sym.type != Symbol.EOF_SYM
					&& sym.type != Symbol.COMMA_SYM)
			{
				if(sym.type == Symbol.LPARENTH_SYM)
					skipType(Symbol.RPARENTH_SYM);
				sym = getSymbol();
			}
			if(sym.type == Symbol.COMMA_SYM)
				sym = getSymbol();
			myCurrentPos = sym.pos;
		}
		else
		{
			sym = getSymbol();
			// A terminator that comes first yields "" and is consumed without pushback.
			if(sym.type == type && myLevel == 0
					|| sym.type == Symbol.EOF_SYM)
				return "";
		}
		while((sym.type != type || myLevel > 0)
				&& sym.type != Symbol.EOF_SYM)
			sym = getSymbol();
		int fromPos = myCurrentPos;
		// The end is taken from the symbol before the terminator, so whitespace before the
		// terminator is not included.
		Symbol last = (Symbol) sym.back();
		int toPos = last.pos + last.value.length();
		sym = getSymbol();
		myCurrentPos = sym.pos;
		// undo the level change of the symbol that is pushed back
		switch(sym.type)
		{
			case Symbol.LPARENTH_SYM:
				--myLevel;
				break;
			case Symbol.RPARENTH_SYM:
				++myLevel;
				break;
		}
		myStream.pushbSym();
		return (toPos > fromPos) ? myStream.getString(fromPos, toPos) : "";
	}
	
	private void skipType(int type)
	{
		Symbol sym = getSymbol();
		while(sym.type != type
			&& sym.type != Symbol.EOF_SYM)
		{
			sym = getSymbol();
		}
	}

	private Symbol getSymbol()
	{
		Symbol sym = myStream.getSym();
		switch(sym.type)
		{
			case Symbol.LPARENTH_SYM:
				++myLevel;
				break;
			case Symbol.RPARENTH_SYM:
				--myLevel;
				break;
		}
		return sym;
	}
	
	private String mySql;
	private Stream myStream;
	private int myCurrentPos;
	private String mySelect;
	private String myFrom;
	private String myWhere;
	/**
	 * Count of LPARENTH_SYM minus RPARENTH_SYM symbols read so far.
	 */
	private int myLevel = 0;
}
