package xf;

/**
 * composite pattern for parser nodes
 */
public class FormNode implements IFormNode {
	/**
	 * database to specification
	 */
	public static final int DB_TO_SPEC = 1;
	/**
	 * specification to form, for viewer or editor
	 */
	public static final int CODE_TO_FORM = 2;
	/**
	 * database to pdf specification
	 */
	public static final int DB_TO_PSPEC = 3;
	/**
	 * pdf specification to pdf
	 */
	public static final int PSPEC_TO_PDF = 4;
	/**
	 * layout values read from the specification
	 */
	protected int rows,columns,lhjust,lvjust,fhjust,fvjust;

	/**
	 * open for processing depending on mode argument
	 * @param mode input argument
	 */
	public void open(int mode,Object inout) throws Exception{
		switch(mode){
		case DB_TO_SPEC:
			openDbToSpec((DbToSpec)inout);
			break;
		case CODE_TO_FORM:
			openCodeToForm((CodeToForm)inout);
			break;
		case DB_TO_PSPEC:
			openDbToPspec((DbToPspec)inout);
			break;
		case PSPEC_TO_PDF:
			openPspecToPdf((PspecToPdf)inout);
			break;
		}
	}
		
	/**
	 * next node depending on mode argument
	 * @param mode input argument
	 * @return next child node
	 */
	public IFormNode next(int mode,Object inout) throws Exception{
		switch(mode){
		case DB_TO_SPEC:
			return nextDbToSpec((DbToSpec)inout);
		case CODE_TO_FORM:
			return nextCodeToForm((CodeToForm)inout);
		case DB_TO_PSPEC:
			return nextDbToPspec((DbToPspec)inout);
		case PSPEC_TO_PDF:
			return nextPspecToPdf((PspecToPdf)inout);
		}
		return null;
	}
	
	/**
	 * process node depending on mode argument
	 * @param mode input argument
	 */
	public void process(int mode,Object inout) throws Exception{
		open(mode,inout);
		IFormNode fn = next(mode,inout);
		while(fn != null){
			fn.process(mode,inout);
			fn = next(mode,inout);
		}
		close(mode,inout);		
	}
	
	/**
	 * close for processing depending on mode argument
	 * @param mode input argument
	 */
	public void close(int mode,Object inout) throws Exception{
		switch(mode){
		case DB_TO_SPEC:
			closeDbToSpec((DbToSpec)inout);
			break;
		case CODE_TO_FORM:
			closeCodeToForm((CodeToForm)inout);
			break;
		case DB_TO_PSPEC:
			closeDbToPspec((DbToPspec)inout);
			break;
		case PSPEC_TO_PDF:
			closePspecToPdf((PspecToPdf)inout);
			break;
		}
	}
	
	/**
	 * database to specification element processing
	 * @param inout input/output argument
	 */
	protected void elementDbToSpec(DbToSpec inout) throws Exception{
		// Layout values come from fixed model columns: 23 rows, 24 columns, 19 to 22 label and
		// field justification. A null column writes no tag.
		Integer rows = (Integer)inout.m.getValueAt(inout.row,23);
		if(rows != null) inout.w.writeXml("rows","" + rows);
		Integer columns = (Integer)inout.m.getValueAt(inout.row,24);
		if(columns != null) inout.w.writeXml("columns","" + columns);
		Integer labelHjustNr = (Integer)inout.m.getValueAt(inout.row,19);
	    if(labelHjustNr != null)  inout.w.writeXml("lhjust",""+labelHjustNr);
	    Integer labelVjustNr = (Integer)inout.m.getValueAt(inout.row,20);
	    if(labelVjustNr != null)  inout.w.writeXml("lvjust",""+labelVjustNr);
	    Integer fieldHjustNr = (Integer)inout.m.getValueAt(inout.row,21);
	    if(fieldHjustNr != null)  inout.w.writeXml("fhjust",""+fieldHjustNr);
	    Integer fieldVjustNr = (Integer)inout.m.getValueAt(inout.row,22);
	    if(fieldVjustNr != null)  inout.w.writeXml("fvjust",""+fieldVjustNr);
	}

	/**
	 * specification to form, for viewer or editor:
	 * read the layout tags and store them in the rows, columns and justification fields
	 * @param inout input/output argument
	 */
	protected void elementCodeToForm(CodeToForm inout)  throws Exception{
		// Layout tags may come in any order. Scanning stops at the first other tag. A missing tag
		// gives rows and columns 1 and justification -1, and a non-numeric value throws
		// NumberFormatException. Example: only <columns>3</columns> gives rows 1, columns 3 and
		// all four justifications -1.
		String r=null,c=null,lh=null,lv=null,fh=null,fv=null;
	    for(String tag = inout.r.getSTag() ; tag != null ; tag = inout.r.getSTag() ){
    	    if(tag.equals("rows"))          r = inout.r.readXml();
	        else if(tag.equals("columns"))  c = inout.r.readXml();
	        else if(tag.equals("lhjust"))   lh = inout.r.readXml();
	        else if(tag.equals("lvjust"))   lv = inout.r.readXml();
	        else if(tag.equals("fhjust"))   fh = inout.r.readXml();
	        else if(tag.equals("fvjust"))   fv = inout.r.readXml();
	        else                            break; 
	    }
	    if(r != null) rows = Integer.parseInt(r);
	    else          rows = 1;
		if(c != null) columns = Integer.parseInt(c);
		else          columns = 1;
		if(lh != null) lhjust = Integer.parseInt(lh);
		else           lhjust = -1;
		if(lv != null) lvjust = Integer.parseInt(lv);
		else           lvjust = -1;
		if(fh != null) fhjust = Integer.parseInt(fh);
		else           fhjust = -1;
		if(fv != null) fvjust = Integer.parseInt(fv);
		else           fvjust = -1;
                
	}

	
	/**
	 * open for database to specification
	 */
	protected void openDbToSpec(DbToSpec inout) throws Exception{
	}
	
	/**
	 * open for specification to form, for viewer or editor
	 */
	protected void openCodeToForm(CodeToForm inout) throws Exception{
	}
	
	/**
	 * open for database to pspec 
	 */
	protected void openDbToPspec(DbToPspec inout) throws Exception{
	    // The pdf modes reuse the spec hooks. A subclass that overrides only openDbToSpec,
	    // nextDbToSpec and closeDbToSpec gets the same behaviour for DB_TO_PSPEC unless it
	    // overrides these too.
	    openDbToSpec(inout);	
	}

	/**
	 * open for pspec to pdf 
	 */
	protected void openPspecToPdf(PspecToPdf inout) throws Exception{
	    // Likewise PSPEC_TO_PDF runs the CODE_TO_FORM hooks unless overridden.
	    openCodeToForm(inout);	
	}

	/**
	 * next for database to specification
	 * @return null
	 */
	protected IFormNode nextDbToSpec(DbToSpec inout) throws Exception{
		return null;
	}
	
	/**
	 * next for specification to form, for viewer or editor
	 * @return null
	 */
	protected IFormNode nextCodeToForm(CodeToForm inout) throws Exception{
		return null;	
	}
	
	/**
	 * next for database to pspec
	 * @return next node
	 */
	protected IFormNode nextDbToPspec(DbToPspec inout) throws Exception{
		return nextDbToSpec(inout);
	}
	
	/**
	 * next for pspec to pdf
	 * @return next node
	 */
	protected IFormNode nextPspecToPdf(PspecToPdf inout) throws Exception{
		return nextCodeToForm(inout);
	}
	
	
	/**
	 * close for database to specification
	 */
	protected void closeDbToSpec(DbToSpec inout) throws Exception{
	}
	
	/**
	 * close for specification to form, for viewer or editor
	 */
	protected void closeCodeToForm(CodeToForm inout) throws Exception{
	}
	
	/**
	 * close for database to pspec
	 */
	protected void closeDbToPspec(DbToPspec inout) throws Exception{
		closeDbToSpec(inout);
	}
	
	/**
	 * close for pspec to pdf
	 */
	protected void closePspecToPdf(PspecToPdf inout) throws Exception{
		closeCodeToForm(inout);
	}
	
}
