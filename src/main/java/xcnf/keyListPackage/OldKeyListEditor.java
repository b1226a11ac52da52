/*
 * Turns a textual edit specification into a combo-box cell editor backed by a key list, with
 * optional key-list filters and copying of related columns. getEditor passes the string to
 * parseParams. parseParams runs stripClasses and parseModus on the part before the colon to choose
 * the key list and mode, then splits the rest into bracketed filter entries, one brace-delimited
 * dynamic selector, or source/destination column pairs. startCellEditing installs the filters as
 * selectors on the key list's FilterModel, and stopCellEditing or cancelCellEditing removes them.
 * On commit the chosen text is mapped back to a key, and updateValue copies the matching key-list
 * row into dependent columns.
 */
package xcnf.keyListPackage;

import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

import javax.swing.JTabbedPane;

import xcnf.basicPackage.AColumnDesc;
import xcnf.basicPackage.Global;
import xcnf.basicPackage.IEditor;
import xcnf.basicPackage.IEditorFactory;
import xcnf.basicPackage.IKeyList;
import xcnf.basicPackage.IViewModel;
import xcnf.basicPackage.IViewPanel;
import xcnf.editorPackage.CBoxEditor;
import xcnf.editorPackage.ComboEditor;
import xcnf.swingPackage.XJComboBox;
import xcnf.tmpPackage.ComboFilterModel;
import xcnf.utilsPackage.Utilities;
import xcnf.xfilterPackage.DynamicSelector;
import xcnf.xfilterPackage.FilterModel;

/**
 * The class <code>OldKeyListEditor</code> implements
 * an editor for key list fields.
 *
 */
public class OldKeyListEditor
    extends ComboEditor
    implements IEditorFactory
{
private static final long serialVersionUID = 1;


/*---------------------------------------------------------*/
/*    getEditor                                            */
/*---------------------------------------------------------*/
/** Returns an editor for the specified edit column.
 *  @param editSpec edit specification (key list name)
 *  @param filterModus true, if editor is used as filter only
 *  @return editor
 */
public IEditor getEditor(
    Object                      editSpec,
    boolean                     filterModus)
{
    // The flag must be set before parsing, because parseParams reads isFilterModus to decide how
    // the key list is looked up.
    setFilterModus(filterModus);
    return getEditor(editSpec);
}

/*---------------------------------------------------------*/
/*    getEditor                                            */
/*---------------------------------------------------------*/
/** Returns an editor for the specified edit column.
 *  @param editSpec edit specification (key list name)
 *  @return editor
 */
public IEditor getEditor(
    Object                      editSpec)
{
    // The cast means editSpec must be a String. This instance is configured in place and returned
    // itself, not a new editor.
    parseParams((String)editSpec);
    return this;
}

/*---------------------------------------------------------*/
/*    getSelectEditor                                      */
/*---------------------------------------------------------*/
/** Returns an editor for the specified edit column.
 *  @param editSpec edit specification (key list name)
 *  @return editor
 */
public IEditor getSelectEditor(
    Object                      editSpec)
{
    // Select mode is set before parsing because parseParams and setFilter both test isSelectMode.
    setSelectMode();
    return getEditor(editSpec);
}

/*---------------------------------------------------------*/
/*    editOnNull                                           */
/*---------------------------------------------------------*/
/** Can rows with NULL be edited? This implementation
 *  returns false.
 *  @return whether edit is allowed
 */
protected boolean
editOnNull()
{
    return false;
}

/*---------------------------------------------------------*/
/*    parseParams                                          */
/*---------------------------------------------------------*/
/** Parse the parameters of the editor.
 *  @param params string of parameters to parse
 */
public void
parseParams(
    String                      params)
{
    // Defaults to the whole string, so myKlName still gets a value when parsing fails before the
    // name is split off.
    String    klName = params;

    try
      {
        // A colon separates the key-list part from the filter and dependency tokens. Without a
        // colon the whole string is the key-list part and no tokens are parsed.
        int     pos = params.indexOf(':');

        if ( pos != -1 )
          klName = params.substring(0,pos).trim();
    
        // parseModus removes brace groups from the name and may set selectKl, klMode and
        // distinctModus as a side effect.
        klName = parseModus(klName);
    
        // Reads as (!isSelectMode && !isFilterModus) || selectKl == null. A plain name lookup is
        // used for ordinary editing or when no brace target was given. Otherwise klMode decides
        // the lookup.
        if ( !isSelectMode && !isFilterModus || selectKl == null )
          myKeylist = KeyListManager.klm.getKeylist(klName);
        else
          switch ( klMode )
            {
              // In TEMPORARY and NORMAL modes parseModus has already returned selectKl itself as
              // klName. WHERE_TERM instead pairs the base name with the where text held in
              // selectKl.
              case TEMPORARY :
                myKeylist = KeyListManager.klm.getKeylist(selectKl,null);
                break;
              case WHERE_TERM :
                myKeylist = KeyListManager.klm.getKeylist(klName,selectKl);
                break;
              default :
                myKeylist = KeyListManager.klm.getKeylist(
                                                 selectKl);
                break;
            }
    
        if ( pos != -1 )
          {
            StringTokenizer st =
                new StringTokenizer(params.substring(pos+1));
    
            if ( st.hasMoreTokens() )
              {
                String        token = st.nextToken();
        
                if ( token.equals("[") )
                  {
                    // Filter arrays start with room for two entries and grow two at a time through
                    // extendFilter.
                    myFilterSpec = new Object[2];
                    myKlFilterIndex = new int[2];
                    myKlFilterColumn = new String[2];
                    myFilterType = new char[2];
                    myFilterCount = 0;
    
                    do
                      {
                        // The capacity check comes before each entry is written, so the arrays
                        // grow only when a further bracketed entry actually follows.
                        if ( myFilterCount >= myFilterSpec.length )
                          extendFilter();
    
                        token = st.nextToken();
    
                        // A leading '@' is kept in the stored string and interpreted later by
                        // getFilterValue. A '{' token hands the tokenizer to TabSpec, which
                        // consumes its own tokens up to the closing one.
                        if ( token.charAt(0) == '@' )
                          myFilterSpec[myFilterCount] = token;
                        else if ( token.charAt(0) == '{' )
                          myFilterSpec[myFilterCount] = new TabSpec(st);
                        else
                          myFilterSpec[myFilterCount] = token;
    
                        // Only the first character of the operator token is kept. Example: "[
                        // status = state ]" stores spec "status", type '=' and key-list column
                        // "state".
                        myFilterType[myFilterCount] = st.nextToken().charAt(0);
                        myKlFilterColumn[myFilterCount] = st.nextToken();
    
                        // This consumes the token after the column, normally "]". The loop then
                        // continues only if the next token is "[". Trace "[ a = x ] [ b ! y ]":
                        // entry one ends at "]" and the next token is "[", so the loop repeats.
                        // Entry two ends with no tokens left, so the token stays "]" and the loop
                        // stops with myFilterCount 2.
                        token = st.nextToken();
    
                        if ( st.hasMoreTokens() )
                          token = st.nextToken();
    
                        myFilterCount++;
                      } while ( token.equals("[") );
                  }
    /*
     * DynamicSelector
     */
                else if ( token.startsWith("{") )
                  token = parseDynamicSelector(st,token);
    
                // Any token other than "]" left here starts the dependent column pairs. In "[ a =
                // x ] code ." the token "code" is passed on as the first source column.
                if ( !token.equals("]") )
                  {
                    parseDepending(params,st,token);
                  }
              }
          }
      }
    catch ( Exception exc )
      {
        // Tokenizer exhaustion and key-list lookup failures both end up here. They are reported,
        // and whatever state was set before the failure stays.
        Global.err("can't get keylist " + params,exc);
      }

    // This runs after the catch as well, so myKlName is set even when parsing failed.
    myKlName = klName;
}

/*---------------------------------------------------------*/
/*    parseDynamicSelector                                 */
/*---------------------------------------------------------*/
/** Parse the params of a DynamicSelector and make
 *  the selector.
 */
protected String
parseDynamicSelector(
    StringTokenizer             st,
    String                      token)
{
    // Collects the brace-enclosed text, which may span several tokens. At least one token after
    // the opening one is always read, so the closing brace must appear in a later token.
    String        p = "";

    token = token.substring(1);

    p += token;
    p = p.trim();
    token = st.nextToken();

    while ( !token.endsWith("}") )
      {
        p += " " + token;
        token = st.nextToken();
      }

    token = token.substring(0,token.length()-1);

    p += token;
    p = p.trim();

    String          type = null;
    String          params = null;

    // The first word is taken as a fully qualified class name. Any remaining text is handed to the
    // selector's own parseParams.
    int             pos = p.indexOf(" ");

    if ( pos != -1 )
      {
        type = p.substring(0,pos);
        params = p.substring(pos+1);
      }
    else
      type = p;

    try
      {
        // Needs a public no-argument constructor. If creation or parsing fails, the error is
        // reported and the filter arrays are left as they were.
        DynamicSelector
          ds = (DynamicSelector)Class.forName(type).newInstance();

        if ( params != null )
          ds.parseParams(params);

        // Any earlier filter arrays are replaced with a single entry of type 'd'. The key-list
        // column comes from the selector itself.
        myFilterCount = 1;
        myFilterSpec = new Object[1];
        myFilterSpec[0] = ds;
        myKlFilterIndex = new int[1];
        myKlFilterColumn = new String[1];
        myKlFilterColumn[0] = ds.getFilterColumn();
        myFilterType = new char[1];

        myFilterType[0] = 'd';
      }
    catch ( Exception exc )
      {
        Global.err("can't make class " + type,exc);
      }

    // Returning "]" when tokens are exhausted makes parseParams skip the dependency parsing.
    return st.hasMoreTokens() ? st.nextToken()
                              : "]";
}

/*---------------------------------------------------------*/
/*    extendFilter                                         */
/*---------------------------------------------------------*/
/** Extend arrays for filter specifications.
 *  {count} extended by 2
 */
protected void
extendFilter()
{
    // Keeps the old arrays so their entries can be copied. Example: length 2 grows to 4, with
    // indexes 0 and 1 copied and the two new slots left at their defaults.
    Object        filterSpec[] = myFilterSpec;
    int           klFilterIndex[] = myKlFilterIndex;
    String        klFilterColumn[] = myKlFilterColumn;
    char          filterType[] = myFilterType;

    int           length = myFilterSpec.length;

    myFilterSpec = new Object[length+2];
    myKlFilterIndex = new int[length+2];
    myKlFilterColumn = new String[length+2];
    myFilterType = new char[length+2];

    for ( int i = 0; i < length; i++ )
      {
        myFilterSpec[i] = filterSpec[i];
        myKlFilterIndex[i] = klFilterIndex[i];
        myKlFilterColumn[i] = klFilterColumn[i];
        myFilterType[i] = filterType[i];
      }
}

/*---------------------------------------------------------*/
/*    parseModus                                           */
/*---------------------------------------------------------*/
/** Parse the modus of a editor and remove it from params.
 */
public String
parseModus(
    String              params)
{
    // Example with two brace groups: "Persons {} {age > 18} *" sets selectKl to "age > 18",
    // WHERE_TERM and distinctModus, and returns "Persons". The content of the first group is
    // ignored.
    params = stripClasses(params);

    int       pos = params.indexOf('{');
    int       sqlPos;

    if ( pos != -1 )
      {
        if ( ( sqlPos = params.indexOf('{',pos+1) ) != -1 )
          {
            int     sqlEndPos = params.indexOf('}',sqlPos);

            selectKl = params.substring(sqlPos+1,sqlEndPos).trim();
            klMode = WHERE_TERM;

            int     stPos = params.indexOf('*',sqlEndPos);

            if ( stPos != -1 )
              distinctModus = true;

            return params.substring(0,pos).trim();
          }
        else
          {
            // With a single group, a '*' anywhere after the brace turns on distinct mode, and the
            // name runs up to the '*'. Example: "Persons {Other *}" gives selectKl "Other".
            int     stPos = params.indexOf('*',pos);

            if ( stPos != -1 )
              {
                distinctModus = true;
                selectKl = params.substring(pos+1,stPos).trim();
                if ( selectKl.isEmpty() )
                  selectKl = null;
              }
            else
              {
                int     endPos = params.indexOf('}',pos);

                selectKl = params.substring(pos+1,endPos).trim();
                if ( selectKl.isEmpty() )
                  selectKl = null;
              }

            // A leading '+' selects TEMPORARY mode. Example: "{+Tmp}" yields selectKl "Tmp". Empty
            // braces leave selectKl null and klMode unchanged.
            if ( selectKl != null )
              if ( selectKl.startsWith("+") )
                {
                  selectKl = selectKl.substring(1);
                  klMode = TEMPORARY;
                }
              else
                klMode = NORMAL;
          }

        // In NORMAL and TEMPORARY modes the brace content replaces the name before the brace as
        // the key-list name.
        return selectKl != null ? selectKl
                                : params.substring(0,pos).trim();
      }
    else 
      return params.trim();
}

/*---------------------------------------------------------*/
/*    stripClasses                                         */
/*---------------------------------------------------------*/
/** Strip all definitions like {e=...} from a parameter string.
 *  @param params string to strip
 *  @return stripped string
 */
public String
stripClasses(
    String              params)
{
    // Only groups whose first character after '{' is 'e', 'n', 'r' or 'v' are removed. Other
    // groups are kept, and scanning resumes after their '}'.
    if ( params == null )
      return null;

    int pos  = params.indexOf('{');
    int endPos;

    while ( pos != -1 )
      {
        endPos = params.indexOf('}',pos);

        // An unterminated brace stops stripping and returns the string untrimmed.
        if ( endPos == -1 )
          return params;

        switch ( params.charAt(pos+1) )
          {
            case 'e' :
            case 'n' :
            case 'r' :
            case 'v' :
              params = params.substring(0,pos).trim() + params.substring(endPos+1);
              // The removal shifts the text left, so the search restarts at the removed group's
              // position. Example: "Kl {e=x} {Other}" becomes "Kl {Other}", and the next '{' is
              // found at index 3.
              endPos = pos;
              break;
          }

        pos = params.indexOf('{',endPos);
      }

    // An empty result becomes null rather than an empty string.
    return params.isEmpty() ? null
                            : params.trim();
}

/*---------------------------------------------------------*/
/*    parseDepending                                       */
/*---------------------------------------------------------*/
/** Parse dependent key list source and target columns.
 *  @param params string of parameters to parse
 *  @param st parameter tokenizer positoned behind first parameter
 *  @param token first parameter
 */
protected void
parseDepending(
    String                      params,
    StringTokenizer             st,
    String                      token)
{
    // Tokens are read in pairs: source column in the key list, then target column in the edited
    // model. A target of "." reuses the source name. Example: "code . name custName" maps code to
    // code and name to custName.
    srcColumn = new ArrayList<String>();
    dstColumn = new ArrayList<String>();

    try {
    
        do
          {
            String    src;

            // The first source is the token the caller already consumed. Every later source is
            // read from the tokenizer.
            if ( token != null )
              {
                src = token;
                token = null;
              }
            else
              src = st.nextToken();

            srcColumn.add(src);
    
            String    dst = st.nextToken();
    
            if ( dst.equals(".") )
              dst = src;
    
            dstColumn.add(dst);
          } while ( st.hasMoreTokens() );
      }
    catch ( Exception exc )
      {
        // A missing target token, as with an odd token count, nulls both lists. setDependingValues
        // then does nothing and getDependentIndex returns an empty array.
        Global.err("can't parse params '" + params + "'",exc);
        srcColumn = null;
        dstColumn = null;
      }
}

/*---------------------------------------------------------*/
/*    makeCBoxEditor                                       */
/*---------------------------------------------------------*/
/** Make editor for combo box - override in order
 *  to use another editor.
 */
protected void
makeCBoxEditor()
{
    // The cast requires the key list's model to be a FilterModel. The selector indexes come from
    // the same key list.
    myCBoxEditor = new CBoxEditor();
    myCBoxEditor.setContext(myComboBox,
                            (FilterModel)myKeylist.getModel(),
                            myKeylist.getSelectorIndex(),
                            myKeylist.getValidSelectorIndex());
}

/*---------------------------------------------------------*/
/*    makeComboBoxModel                                    */
/*---------------------------------------------------------*/
/** Make combo box model - phase 2.
 *  @param  selectModus true for selectModus
 */
protected void
makeComboBoxModel(
    boolean                     selectModus)
{
    // Both branches build the same kind of model with the inverse of myNotNull. They differ only
    // in which field receives it.
    if ( selectModus )
      {
        ComboFilterModel      fm = new ComboFilterModel();

        fm.setContext(myKeylist.getModel(),myValueIndex,!myNotNull);
        mySelectComboBoxModel = fm;
      }
    else
      {
        ComboFilterModel      fm = new ComboFilterModel();

        fm.setContext(myKeylist.getModel(),myValueIndex,!myNotNull);
        myComboBoxModel = fm;
      }
}

/*---------------------------------------------------------*/
/*    makeOwnBox                                           */
/*---------------------------------------------------------*/
/** Make an own box for the editor and install itself.
 *  The implementation of this method must set {myOwnBox}.
 */
protected void
makeOwnBox()
{
    ComboFilterModel      fm = new ComboFilterModel();

    // Unlike makeComboBoxModel, nullability here comes from myEditDesc.notNull instead of
    // myNotNull.
    fm.setContext(myKeylist.getModel(),myValueIndex,!myEditDesc.notNull);
    myOwnBox = new XJComboBox(fm);
    myOwnBox.setEditable(true);
    myCBoxEditor = new CBoxEditor();
    myCBoxEditor.setContext(myOwnBox,
                            (FilterModel)myKeylist.getModel(),
                            myKeylist.getSelectorIndex(),
                            myKeylist.getValidSelectorIndex());
    myOwnBox.setEditor(myCBoxEditor);
}

/*---------------------------------------------------------*/
/*    startCellEditing                                     */
/*---------------------------------------------------------*/
/** Start editing a table cell.
 */
public void
startCellEditing()
{
    // Re-read on every edit because refresh can replace myKeylist between edits.
    myValueIndex = myKeylist.getValueIndex();

    ComboFilterModel      fm = (ComboFilterModel)myComboBox.getModel();

    // The listener and the filters are set up before the superclass starts editing.
    fm.addListener();
    setFilter();
    super.startCellEditing();
}

/*---------------------------------------------------------*/
/*    getFilterValue                                       */
/*---------------------------------------------------------*/
/** Get filter value for the specified filter column. 
 *  @param   index filter index
 *  @param   cd column descriptor
 *  @return  filter value
 */
protected Object
getFilterValue(
    int                         index,
    AColumnDesc                 cd)
{
    Object                      f;

    // A String spec is either a column of the edited model, whose value in the current row is
    // used, or a literal converted through the key-list column descriptor. Example: "status" names
    // a column, so that row's status is returned; "5" does not, so loadInitialValue("5") is
    // returned.
    if ( myFilterSpec[index] instanceof String )
      {
        String              spec = (String)myFilterSpec[index];

        if ( spec.charAt(0) == '@' )
          {
            // '@' entries give null in filter mode, so setFilter adds no selector for them there.
            if ( isFilterModus )
              return null;
            else
              spec = spec.substring(1);
          }

        int                 column = myModel.findColumn(spec);

        if ( column != -1 )
          {
            f = myModel.getValueAt(myRow,column);
          }
        else
          f = cd.loadInitialValue(myFilterSpec[index]);

        return f;
      }
    else if ( myFilterSpec[index] instanceof TabSpec )
      {
        // The chain must be a view model, then a view panel parent, then a JTabbedPane with a
        // selected tab. Any break in it returns null.
        if ( !(myModel instanceof IViewModel) )
          return null;

        IViewModel          m = (IViewModel)myModel;

        if ( !(m.getParent() instanceof IViewPanel) )
          return null;

        IViewPanel          p = (IViewPanel)m.getParent();

        if ( !(p.getTabbedPane() instanceof JTabbedPane) )
          return null;

        JTabbedPane         tp = (JTabbedPane)p.getTabbedPane();

        int                 tabIndex = tp.getSelectedIndex();

        if ( tabIndex == -1 )
          return null;

        String              value;
        TabSpec             ts = (TabSpec)myFilterSpec[index];

        // Tabs without a mapping in the TabSpec give null, so no filter is applied on them.
        if ( (value = ts.getValue(tabIndex)) == null )
          return null;

        return cd.loadInitialValue(value);
      }
    else if ( myFilterSpec[index] instanceof DynamicSelector )
      {
        DynamicSelector     ds = (DynamicSelector)myFilterSpec[index];

        return ds.getFilterValue();
      }
    else
      return null;
}

/*---------------------------------------------------------*/
/*    cancelCellEditing                                    */
/*---------------------------------------------------------*/
/** Call when editing is canceled.
 */
public void
cancelCellEditing()
{
    // Selectors are removed before editing ends so the key-list model loses this cell's filters.
    removeFilter();
    super.ccEditing();
}

/*---------------------------------------------------------*/
/*    stopCellEditing                                      */
/*---------------------------------------------------------*/
/** Call when editing has stopped - return true to change
 *  the value.
 */
public boolean
stopCellEditing()
{
    removeFilter();
    return super.stopCellEditing();
}

/*---------------------------------------------------------*/
/*    setFilter                                            */
/*---------------------------------------------------------*/
/** Register a filter.
 */
public void
setFilter()
{
    // No filtering happens in select mode. A null filter value stores -1 as the handle, which
    // makes removeFilter skip that entry.
    if ( myFilterSpec != null && !isSelectMode )
      {
        FilterModel                 m = (FilterModel)myKeylist.getModel();
        Object                      f;

        for ( int i = 0; i < myFilterCount; i++ )
          {
            // The filter column is looked up by name in the key-list model. Its descriptor is used
            // to convert literal filter values.
            int     index = myKeylist.getModel().findColumn(myKlFilterColumn[i]);
            AColumnDesc cd = myKeylist.getModel().getColumnDesc(index);

            f = getFilterValue(i,cd);

            if ( f == null )
              myKlFilterIndex[i] = -1;
            else
              {
                // The type character chooses the selector kind. A 'd' entry is a DynamicSelector
                // that first receives the base model, the edited model and the current row.
                switch ( myFilterType[i] )
                  {
                    case '=' :
                      myKlFilterIndex[i] = m.addSelector(index,FilterModel.OBJECT_SELECTOR,null);
                      break;
                    case '*' :
                      myKlFilterIndex[i] = m.addSelector(index,FilterModel.NULL_OBJECT_SELECTOR,null);
                      break;
                    case '&' :
                      myKlFilterIndex[i] = m.addSelector(index,FilterModel.MCHOICE_SELECTOR,null);
                      break;
                    case '!' :
                      myKlFilterIndex[i] = m.addSelector(index,FilterModel.NEG_OBJECT_SELECTOR,null);
                      break;
                    case 'd' :
                      DynamicSelector
                        ds = (DynamicSelector)myFilterSpec[i];

                      ds.setModel(myKeylist.getBaseModel(),index);
                      ds.setEditModel((IViewModel)myModel);
                      ds.setEditRow(myRow);
                      myKlFilterIndex[i] = m.addSelector(index,ds,ds.getParamList());
                      break;
                  }

                // The filter value is attached when the selector is enabled, not when it is added.
                m.enableSelector(myKlFilterIndex[i],f);
              }
          }

        // The model is evaluated once after all selectors are in place. filtered records that
        // removeFilter has something to undo.
        m.evaluate(-1,-1);
        filtered = true;
      }
}

/*---------------------------------------------------------*/
/*    removeFilter                                         */
/*---------------------------------------------------------*/
/** Deregister the filter.
 */
public void
removeFilter()
{
    // The filtered flag makes a second call, such as stop after cancel, a no-op.
    if ( myKlFilterIndex != null && filtered )
      {
        FilterModel           m = (FilterModel)myKeylist.getModel();

        // Selectors are removed in the reverse of the order setFilter added them.
        for ( int i = myFilterCount-1; i >= 0; i-- )
          if ( myKlFilterIndex[i] != -1 )
            m.removeSelector(myKlFilterIndex[i]);

        m.evaluate(-1,-1);
        filtered = false;
      }
}

/*---------------------------------------------------------*/
/*    refresh                                              */
/*---------------------------------------------------------*/
/** Refresh an Editor.
 */
public void
refresh()
{
    try {
        // Looks the key list up again by the name stored at parse time, always through the
        // single-argument lookup. The combo model and the box editor are rebound only when a
        // different object comes back.
        IKeyList      keylist = KeyListManager.klm.getKeylist(myKlName);

        if ( keylist != myKeylist )
          {
            ComboFilterModel        fm = (ComboFilterModel)myComboBox.getModel();

            fm.setContext(keylist.getModel(),myValueIndex,!myNotNull);
            myCBoxEditor.setContext(myComboBox,
                                    (FilterModel)keylist.getModel(),
                                    keylist.getSelectorIndex(),
                                    keylist.getValidSelectorIndex());
            myKeylist = keylist;
          }
      }
    catch ( Exception exc )
      {
        Global.err(exc);
      }
}

/*---------------------------------------------------------*/
/*    getNewValue                                          */
/*---------------------------------------------------------*/
/** Return new value of the cell.
 *  @return new value of the cell
 */
protected Object
getNewValue()
{
    // The combo box holds display texts. Empty text counts as no value, and any other text is
    // translated back to its key through the key list.
    String          value = (String)myComboBox.getSelectedItem();

    if ( value != null && value.isEmpty() )
      value = null;

    return ( value != null )
            ? myKeylist.getKey(value)
            : null;
}

/*---------------------------------------------------------*/
/*    setNewValue                                          */
/*---------------------------------------------------------*/
/** Set new value in the cell.
 *  @param newValue new value of the model cell
 */
protected void
setNewValue(
    Object                      newValue)
{}

/*---------------------------------------------------------*/
/*    updateValue                                          */
/*---------------------------------------------------------*/
/** Update myValue from the keylist.
 */
protected void
updateValue()
{
    // In edit mode, dependent columns are filled using the key column index. In select mode the
    // value is kept as its string form.
    if ( !isSelectMode )
      setDependingValues(myValue,myKeylist.getKeyIndex());
    else if ( myValue != null )
      myValue = myValue.toString();
}

/*---------------------------------------------------------*/
/*    setDependingValues                                   */
/*---------------------------------------------------------*/
/** Set values of dependent columns from the current keyList.
 *  @param value value to use for lookup in keyList
 *  @param valueIndex column index of value column
 */
protected void
setDependingValues(
    Object                      value,
    int                         valueIndex)
{
    // Nothing happens without mappings or when the cell already holds this value.
    if ( srcColumn == null )
      return;

    Object  old = myModel.getValueAt(myRow,myColumn);

    if ( Utilities.objectEquals(old,value) )
      return;

    int       srcRow = -1;
    int       size = srcColumn.size();

    IViewModel      klm = myKeylist.getModel();

    // Finds the first key-list row whose lookup column equals the value, by a linear scan. If none
    // matches, an error is reported and no target is changed.
    if ( size > 0 && value != null )
      {
        Object  sValue;
        int     rows = klm.getRowCount();

        for ( int i = 0; i < rows; i++ )
          {
            if ( (sValue = klm.getValueAt(i,valueIndex)).equals(value) )
              {
                srcRow = i;
                break;
              }
          }

        if ( srcRow == -1 )
          {
            Global.err("can't resolve value '" + value + "'");
            return;
          }
      }

    Object  val;

    for ( int k = 0; k < size; k++ )
      {
        String    srcName = srcColumn.get(k);
        String    dstName = dstColumn.get(k);

        // These local ints shadow the srcColumn and dstColumn list fields for the rest of the loop
        // body.
        int       srcColumn = klm.findColumn(srcName);

        if ( srcColumn == -1 )
          {
            // An unresolved name stops the loop. Targets written in earlier iterations keep their
            // new values.
            Global.err("can't resolve '" + srcName);
            return;
          }

        int       dstColumn = myModel.findColumn(dstName);

        if ( dstColumn == -1 )
          {
            Global.err("can't resolve '" + dstName);
            return;
          }

        // A null value clears every target column. Otherwise each target gets the matched row's
        // source column, for example custName receiving that row's name.
        if ( value != null )
          val = klm.getValueAt(srcRow,srcColumn);
        else
          val = null;

        myModel.setValueAt(val,myRow,dstColumn);
      }
}

/*---------------------------------------------------------*/
/*    getDependentIndex                                    */
/*---------------------------------------------------------*/
/** Get index array of dependent columns.
 *  @param m view model containing dependent columns
 *  @return index array of dependent columns
 */
public int[]
getDependentIndex(
   IViewModel                   m)
{
    // Computed once and cached. The model argument matters only on the first call, and unresolved
    // names stay as -1 in the array.
    if ( dependentIndex == null )
      {
        int       size = dstColumn != null ? dstColumn.size() : 0;

        dependentIndex = new int[size];

        for ( int k = 0; k < dependentIndex.length; k++ )
          {
            String    dstName = dstColumn.get(k);

            dependentIndex[k] = m.findColumn(dstName);

            if ( dependentIndex[k] == -1 )
              Global.err("can't resolve '" + dstName);
          }
      }

    return dependentIndex;
}

/*---------------------------------------------------------*/
/*    getKeylist                                           */
/*---------------------------------------------------------*/
/** Get key list of the editor.
 *  @return key list of the editor
 */
public IKeyList
getKeylist()
{
    return myKeylist;
}

/*---------------------------------------------------------*/
/*    makeClone                                            */
/*---------------------------------------------------------*/
/** Make a clone of the editor and return that.
 */
public ComboEditor
makeClone()
{
    // cloneCopy takes an OldKeyListEditor, so KeyListEditor must extend this class for the call to
    // compile.
    KeyListEditor     cl = new KeyListEditor();
    cloneCopy(cl);
    return cl;
}

/*---------------------------------------------------------*/
/*    setFilterModus                                       */
/*---------------------------------------------------------*/
/** Set whether editor is used as filter editor.
 *  @param  modus whether editor is used as filter editor
 */
public void
setFilterModus(
    boolean                     modus)
{
    isFilterModus = modus;
}

/*---------------------------------------------------------*/
/*    getDistinctModus                                     */
/*---------------------------------------------------------*/
/** Get whether the key list is evaluated in distinct modus.
 *  @return whether the key list is evaluated in distinct modus
 */
public boolean
getDistinctModus()
{
    return distinctModus;
}

/*---------------------------------------------------------*/
/*    cloneCopy                                            */
/*---------------------------------------------------------*/
/** Do a copy of all private values to a cloned editor.
 *  It is assumed, that cl and this are the same type.
 *  @param cl clone editor
 */
protected void
cloneCopy(
    OldKeyListEditor            cl)
{
    // Arrays and lists are assigned by reference, so the clone shares them with this editor,
    // including the handle array that setFilter writes. selectKl, klMode, distinctModus,
    // isFilterModus, filtered and dependentIndex are not copied.
    cl.myKlName = myKlName;
    cl.myKeylist = myKeylist;
    cl.myValueIndex = myValueIndex;
    cl.srcColumn = srcColumn;
    cl.dstColumn = dstColumn;
    cl.myNotNull = myNotNull;
    cl.myFilterCount = myFilterCount;
    cl.myFilterSpec = myFilterSpec;
    cl.myKlFilterIndex = myKlFilterIndex;
    cl.myKlFilterColumn = myKlFilterColumn;
    cl.myFilterType = myFilterType;
}

/*-----------------------------------------------------------*/
/*    Member                                                 */
/*-----------------------------------------------------------*/

protected String              myKlName;
/**
 * Source of the combo entries. refresh may replace it.
 */
protected IKeyList            myKeylist;
protected int                 myValueIndex;
/**
 * Number of used slots in the four parallel filter arrays, which may be longer after extendFilter.
 */
protected int                 myFilterCount;
/**
 * Each slot holds a String (column name or literal, optionally prefixed with '@'), a TabSpec, or a
 * DynamicSelector.
 */
protected Object              myFilterSpec[];
/**
 * Selector handle returned by addSelector, or -1 when no selector was added.
 */
protected int                 myKlFilterIndex[];
protected String              myKlFilterColumn[];
/**
 * Operator character: '=', '*', '&', '!' or 'd'.
 */
protected char                myFilterType[];
/**
 * Parallel lists of key-list source and edited-model target columns. Both are null when no pairs
 * were given or parsing failed.
 */
protected List<String>        srcColumn;
protected List<String>        dstColumn;
protected int                 dependentIndex[];
protected static final int    maxFilterCount = 2;
/**
 * True between setFilter and the next removeFilter.
 */
protected boolean             filtered;
/**
 * Brace content from parseModus: a key-list name, or a where text in WHERE_TERM mode.
 */
protected String              selectKl;
protected int                 klMode;
protected boolean             distinctModus;
protected boolean             isFilterModus;

/**
 * Values of klMode, chosen in parseModus and used by parseParams to pick the key-list lookup.
 */
protected static final int    NORMAL = 1;
protected static final int    TEMPORARY = 2;
protected static final int    WHERE_TERM = 3;

/*-----------------------------------------------------------*/
/*    TabSpec                                                */
/*-----------------------------------------------------------*/
protected final static class TabSpec
{
    /**
     * Token layout: a count, then that many pairs of tab index and value, then one closing token,
     * which is discarded. Example: "{ 2 0 open 1 closed }" maps tab 0 to "open" and tab 1 to
     * "closed".
     */
    TabSpec(
        StringTokenizer           st)
    {
        int       count = Integer.parseInt(st.nextToken());

        myTabIndex = new int[count];
        myTabValue = new String[count];

        for ( int i = 0; i < count; i++ )
          {
            myTabIndex[i] = Integer.parseInt(st.nextToken());
            myTabValue[i] = st.nextToken();
          }

        st.nextToken();
    }

    /**
     * Returns the value of the first pair whose index matches, or null if no pair matches.
     */
    String
    getValue(
        int                     index)
    {
        for ( int i = 0; i < myTabIndex.length; i++ )
          if ( index == myTabIndex[i] )
            return myTabValue[i];

        return null;
    }

    protected int               myTabIndex[];
    protected String            myTabValue[];
}

/*-----------------------------------------------------------*/
}
