/*
 * Presents a view model's importable columns as import metadata. The constructor collects the
 * indices of importable columns into importables, and every method that takes an attribute index
 * looks up the view's column through that array. getTransformer builds one transformer per
 * attribute on first request and caches it. Key-list columns get a lookup from display value to
 * key followed by a numeric conversion, multi-choice columns act as their own transformer, and all
 * other columns get a transformer chosen by getAttributeClass through transformerForClass. The
 * three date transformers share one formatter per thread.
 */
package xcnf.io;

import generic.functors.BooleanTransformer;
import generic.functors.ByteTransformer;
import generic.functors.DateTransformer;
import generic.functors.DoubleTransformer;
import generic.functors.FloatTransformer;
import generic.functors.HospitalTransformer;
import generic.functors.IntegerTransformer;
import generic.functors.LongTransformer;
import generic.functors.SQLDateTransformer;
import generic.functors.SQLTimestampTransformer;
import generic.functors.ShortTransformer;
import generic.io.DataObjectMetaData;

import java.sql.Timestamp;
import java.sql.Types;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.apache.commons.collections.Transformer;
import org.apache.commons.collections.functors.ChainedTransformer;
import org.apache.commons.collections.functors.MapTransformer;
import org.apache.commons.collections.map.AbstractMapDecorator;

import xcnf.basicPackage.AColumnDesc;
import xcnf.basicPackage.IKeyList;
import xcnf.basicPackage.IViewModel;
import xcnf.columnPackage.ColumnDescKeyList;
import xcnf.columnPackage.ColumnDescKeyListLong;
import xcnf.columnPackage.ColumnDescMChoice;

public class DefaultViewDataObjectMetaDataAdaptor implements DataObjectMetaData {

	private static final long serialVersionUID = 1L;
	
	/**
	 * SimpleDateFormat is not thread-safe, so each thread gets its own formatter with the pattern
	 * yyyy.MM.dd HH:mm:ss. The three date transformers below read from this ThreadLocal.
	 */
	protected static final ThreadLocal<DateFormat> THREAD_LOCAL_DATE_FORMAT = new ThreadLocal<DateFormat>() {
		protected synchronized DateFormat initialValue() {
			return new SimpleDateFormat("yyyy.MM.dd HH:mm:ss");
		}
	};
	
	protected static final DateTransformer DATE_TRANSFORMER_INSTANCE = new DateTransformer(THREAD_LOCAL_DATE_FORMAT);
	
	protected static final DateTransformer SQLDATE_TRANSFORMER_INSTANCE = new SQLDateTransformer(THREAD_LOCAL_DATE_FORMAT);
	
	protected static final DateTransformer SQLTIMESTAMP_TRANSFORMER_INSTANCE = new SQLTimestampTransformer(THREAD_LOCAL_DATE_FORMAT);
	

    protected IViewModel viewModel;
    /**
     * This field counts up while the constructor fills importables, and afterwards it holds the
     * number of importable columns.
     */
    protected int attributeCount;
    /**
     * The array is sized to the full column count, but only the first attributeCount slots are
     * used. For example, with four columns where only columns 1 and 3 are importable, the array is
     * [1, 3, 0, 0], the count is 2, and attribute 1 maps to column 3.
     */
    protected int importables[];
    
    /**
     * The array is created on first use with attributeCount slots and is indexed by attribute
     * index, not by column index.
     */
    protected Transformer[] attributeTransformers;
    
    public DefaultViewDataObjectMetaDataAdaptor(IViewModel viewModel) {
    	this.viewModel = viewModel;
    	int columns = this.viewModel.getColumnCount();
        importables = new int[columns];
        for (int i = 0; i < columns; i++) {
        	AColumnDesc columnDesc = this.viewModel.getColumnDesc(i);
        	if (columnDesc.importable)
        		importables[attributeCount++] = i;
        }
    }
    
    /** Returns viewModel set. */
    public IViewModel getViewModel() {
    	return viewModel;
    }
    
    /**
     * The metadata type is the view's name.
     */
    public Object getType() {
    	return viewModel.getViewDesc().viewName;
    }
    
    public int getAttributeCount() {
    	return attributeCount;
    }
    
    public String getAttributeName(int attributeIndex) {
	    return viewModel.getColumnDesc(importables[attributeIndex]).columnName;
	}
	
	public String getAttributeLabel(int attributeIndex) {
	    return viewModel.getColumnDesc(importables[attributeIndex]).columnLabel;		
	}

    /**
     * SQL TIMESTAMP and DATE columns both report Timestamp, and TIME columns report Time. Every
     * other column reports its own classObj.
     */
    public Class<?> getAttributeClass(int attributeIndex) {
    	int index = importables[attributeIndex];
	    AColumnDesc cd = viewModel.getColumnDesc(index);
	    Class<?> clazz;
        switch(cd.sqlType) {
		case Types.TIMESTAMP: clazz = java.sql.Timestamp.class; break;
		case Types.DATE: clazz = java.sql.Timestamp.class; break;
		case Types.TIME: clazz = java.sql.Time.class; break;
		default: clazz = cd.classObj; break;
        }
    	return clazz;
    }
    
    
    public boolean isMandatory(int attributeIndex) {
	    AColumnDesc cd = viewModel.getColumnDesc(importables[attributeIndex]);
	    return cd.notNull;
    }
    
    /**
     * No attribute has a default value.
     */
    public Object getDefaultValue(int attributeIndex) {
    	return null;
    }
    
    public Transformer getTransformer(int attributeIndex) {
    	int index = importables[attributeIndex];
		if (attributeTransformers == null)
			attributeTransformers = new Transformer[this.getAttributeCount()];
    	if (attributeTransformers[attributeIndex] == null) {
			AColumnDesc columnDesc = viewModel.getColumnDesc(index);
			Transformer transformer;
			if (columnDesc instanceof ColumnDescKeyListLong) {
				ColumnDescKeyListLong keyListColumnDesc = (ColumnDescKeyListLong)columnDesc;
				final IKeyList keyList = keyListColumnDesc.getKeyList();
				
				// This lookup returns null for a null or blank string. A display value present in
				// the key list's value map yields its mapped value. Any other input is returned
				// unchanged only if it parses as a Long that keyList.getValue knows; otherwise an
				// IllegalArgumentException is thrown carrying the input text. For example, input
				// "12" that is not a display value is returned as "12" if key 12 exists.
				AbstractMapDecorator valueMap = new AbstractMapDecorator(keyList.getValueMap()) {
					public Object get(Object key) {
						// Adjust for common nullish input values
						if (key == null)
							return null;
						if (key instanceof String)
							if (key.toString().trim().length() == 0)
								return null;	
						Object value = super.get(key);
						if (value == null) {
							boolean exists = false;
							try {
								// Concatenating with "" parses the string form of any key type. A
								// NumberFormatException leaves exists false, which leads to the
								// throw below.
								Long numericKey = Long.valueOf("" + key);
								exists = keyList.getValue(numericKey) != null;
								
							}
							catch (NumberFormatException nfex) { }
							
							if (!exists)
								throw new IllegalArgumentException("" + key);
						}
						return (value == null ? key : value);
					}
				};
				
				// The chain first maps the value through valueMap and then hands the result to
				// LongTransformer. This processPatient override rethrows a failure as a
				// RuntimeException whose message names the input, keeping the original exception
				// as the cause.
				transformer = new HospitalTransformer(
						ChainedTransformer.getInstance(
								MapTransformer.getInstance(valueMap), LongTransformer.INSTANCE)) {
					public Object processPatient(Object input, RuntimeException runtimeException) {
						throw new RuntimeException("Schlüssel für Wert '" + input +
								"' kann nicht bestimmt werden.", runtimeException);
					}
				};
				
					
			}
			else if (columnDesc instanceof ColumnDescKeyList) {
				
				// This branch mirrors the branch above, but parses keys as Integer and converts
				// with IntegerTransformer.
				ColumnDescKeyList keyListColumnDesc = (ColumnDescKeyList)columnDesc;
				final IKeyList keyList = keyListColumnDesc.getKeyList();
				
				AbstractMapDecorator valueMap = new AbstractMapDecorator(keyList.getValueMap()) {
					public Object get(Object key) {
						// Adjust for common nullish input values
						if (key == null)
							return null;
						if (key instanceof String)
							if (key.toString().trim().length() == 0)
								return null;	
						Object value = super.get(key);
						if (value == null) {
							boolean exists = false;
							try {
								Integer numericKey = Integer.valueOf("" + key);
								exists = keyList.getValue(numericKey) != null;
								
							}
							catch (NumberFormatException nfex) { }
							if (!exists)
								throw new IllegalArgumentException("" + key);
						}
						return (value == null ? key : value);
					}
				};
				
				transformer = new HospitalTransformer(
						ChainedTransformer.getInstance(
								MapTransformer.getInstance(valueMap), IntegerTransformer.INSTANCE)) {
					public Object processPatient(Object input, RuntimeException runtimeException) {
						throw new RuntimeException("Schlüssel für Wert '" + input +
								"' kann nicht bestimmt werden.", runtimeException);
					}
				};
			}
			else if (columnDesc instanceof ColumnDescMChoice) {
				transformer = (Transformer)columnDesc; // Transformer implementiert ColumnDesc in diesem Fall!
			}
			else {
				// Taking the class from getAttributeClass means DATE columns get the Timestamp
				// transformer rather than the one for their own classObj.
				Class<?> clazz = getAttributeClass(attributeIndex);
				transformer = transformerForClass(clazz);	
			}
			// From here on, later calls for this attribute return the cached instance.
			attributeTransformers[attributeIndex] = transformer;
    	}
		return attributeTransformers[attributeIndex];
    }
        
	
    /**
     * Classes are compared with equals, so subclasses and any unlisted class, such as
     * java.sql.Time, fall through to XCNFStringTransformer. Date here is java.util.Date.
     */
    protected Transformer transformerForClass(Class<?> clazz) {
    	if (Boolean.class.equals(clazz)) {
    		return BooleanTransformer.INSTANCE;
    	}
    	if (Byte.class.equals(clazz)) {
    		return ByteTransformer.INSTANCE;
    	}
    	if (Short.class.equals(clazz)) {
    		return ShortTransformer.INSTANCE;
    	}
    	if (Integer.class.equals(clazz)) {
    		return IntegerTransformer.INSTANCE;
    	}
    	if (Long.class.equals(clazz)) {
    		return LongTransformer.INSTANCE;
    	}
    	if (Float.class.equals(clazz)) {
    		return FloatTransformer.INSTANCE;
    	}
    	if (Double.class.equals(clazz)) {
    		return DoubleTransformer.INSTANCE;
    	}
    	if (Date.class.equals(clazz)) {
    		return DATE_TRANSFORMER_INSTANCE;
    	}
    	if (java.sql.Date.class.equals(clazz)) {
    		return SQLDATE_TRANSFORMER_INSTANCE;
    	}
    	if (Timestamp.class.equals(clazz)) {
    		return SQLTIMESTAMP_TRANSFORMER_INSTANCE;
    	}
    	return XCNFStringTransformer.INSTANCE;
    }
}
