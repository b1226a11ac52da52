// Stand-in for the in-house library generic.ui.importwizard, which no registry serves: the import wizard, a plain Swing dialog.
package generic.ui.importwizard;

import generic.io.DataObjectMetaData;
import generic.io.OutputDataFormatFactory;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.FileReader;
import java.io.Reader;
import java.text.DateFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;
import java.util.StringTokenizer;

import javax.swing.BorderFactory;
import javax.swing.DefaultCellEditor;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.AbstractTableModel;

/**
 * Imports a CSV file in two steps. "Quelle": the file, its field delimiters, whether fields may be
 * quoted (Excel) and whether the first line names the fields. "Zuordnung": which field of the
 * file goes to which attribute of the target (setTargetMetaData), and which dictionary translates
 * an attribute's values; with multi field assignment enabled several assignments, each giving one
 * target record per line. "Fertigstellen" writes every record through an output format of the
 * factory (setOutputDataFormatFactory); then getStatus() is 1 and the settings ("file.name",
 * "csv.delims", "csv.excel", "header", "mappings1", ..., "dictionaries") are in the properties
 * the dialog was made with. Profiles load and save these settings through the hooks.
 */
public abstract class ImportWizardDialog extends JDialog {

	private static final long serialVersionUID = 1L;

	public static final int STATUS_CANCELLED = 0;

	public static final int STATUS_FINISHED = 1;

	private static final String NONE = "";

	protected final Properties properties;

	protected DataObjectMetaData targetMetaData;

	protected OutputDataFormatFactory outputDataFormatFactory;

	protected boolean multiFieldAssignmentEnabled;

	protected int status = STATUS_CANCELLED;

	private final JTextField fileField = new JTextField(30);

	private final JTextField delimsField = new JTextField(4);

	private final JCheckBox excelBox = new JCheckBox("Texte in Anf\u00fchrungszeichen (Excel)");

	private final JCheckBox headerBox = new JCheckBox("Erste Zeile enth\u00e4lt die Feldnamen");

	private final CardLayout cards = new CardLayout();

	private final JPanel pages = new JPanel(cards);

	private final JButton backButton = new JButton("< Zur\u00fcck");

	private final JButton nextButton = new JButton("Weiter >");

	private final JButton finishButton = new JButton("Fertigstellen");

	private final JButton cancelButton = new JButton("Abbrechen");

	private final JButton addAssignmentButton = new JButton("Zuordnung hinzuf\u00fcgen");

	private final JButton removeAssignmentButton = new JButton("Zuordnung entfernen");

	private List<String> fieldNames = new ArrayList<String>();

	private final List<int[]> assignments = new ArrayList<int[]>();

	private Dictionary[] dictionaries = new Dictionary[0];

	private final AssignmentModel assignmentModel = new AssignmentModel();

	private final JTable assignmentTable = new JTable(assignmentModel);

	/** The settings of the last profile, whose assignments are applied once the fields are known. */
	private Properties profileSettings;

	private boolean assigning;

	public ImportWizardDialog(Frame owner, boolean modal, Properties properties) {
		super(owner, "Import", modal);
		this.properties = properties;
		setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
		addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				cancel();
			}
		});
		pages.add(makeSourcePage(), "source");
		pages.add(makeAssignmentPage(), "assignment");
		JPanel buttons = new JPanel(new BorderLayout());
		JPanel profileButtons = new JPanel(new FlowLayout(FlowLayout.LEFT));
		JButton loadProfileButton = new JButton("Profil laden...");
		JButton saveProfileButton = new JButton("Profil speichern...");
		profileButtons.add(loadProfileButton);
		profileButtons.add(saveProfileButton);
		JPanel wizardButtons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		wizardButtons.add(backButton);
		wizardButtons.add(nextButton);
		wizardButtons.add(finishButton);
		wizardButtons.add(cancelButton);
		buttons.add(profileButtons, BorderLayout.WEST);
		buttons.add(wizardButtons, BorderLayout.EAST);
		getContentPane().add(pages, BorderLayout.CENTER);
		getContentPane().add(buttons, BorderLayout.SOUTH);

		loadProfileButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				Profile profile = showSelectProfileDialog(ImportWizardDialog.this);
				if (profile != null && profile.getProperties() != null)
					applySettings(profile.getProperties());
			}
		});
		saveProfileButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				saveProfile();
			}
		});
		backButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				showPage(false);
			}
		});
		nextButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				if (readFieldNames())
					showPage(true);
			}
		});
		finishButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				finish();
			}
		});
		cancelButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				cancel();
			}
		});
		applySettings(properties);
		showPage(false);
		pack();
		setSize(Math.max(getWidth(), 680), 440);
	}

	// Hooks -----------------------------------------------------------------

	/** Reads the date fields of the file. */
	protected DateFormat getDateFormat() {
		return DateFormat.getDateTimeInstance();
	}

	/** Reads the number fields of the file. */
	protected NumberFormat getNumberFormat() {
		return NumberFormat.getInstance();
	}

	/** Lets the user choose a profile; null if none is chosen. */
	protected abstract Profile showSelectProfileDialog(Component parentComponent);

	/** Stores the profile; false if it was not stored. */
	protected abstract boolean doSaveProfile(Profile profile);

	/** Lets the user choose a dictionary; null if none is chosen. */
	protected abstract Dictionary showSelectDictionaryDialog(Component parentComponent);

	/** The dictionary with the id, as a profile names it; null if there is none. */
	protected abstract Dictionary doLoadDictionary(String id);

	// Settings --------------------------------------------------------------

	public void setMultiFieldAssignmentEnabled(boolean enabled) {
		multiFieldAssignmentEnabled = enabled;
		addAssignmentButton.setVisible(enabled);
		removeAssignmentButton.setVisible(enabled);
	}

	/** The profile whose settings apply where the properties the dialog was made with have none. */
	public void setDefaultProfile(Profile profile) {
		Properties settings = new Properties();
		if (profile.getProperties() != null)
			settings.putAll(profile.getProperties());
		settings.putAll(properties);
		applySettings(settings);
	}

	public void setTargetMetaData(DataObjectMetaData targetMetaData) {
		this.targetMetaData = targetMetaData;
		assignments.clear();
		dictionaries = new Dictionary[targetMetaData.getAttributeCount()];
		assignmentModel.fireTableStructureChanged();
	}

	public void setOutputDataFormatFactory(OutputDataFormatFactory factory) {
		this.outputDataFormatFactory = factory;
	}

	/** STATUS_FINISHED (1) once the import has run through, else STATUS_CANCELLED (0). */
	public int getStatus() {
		return status;
	}

	private void applySettings(Properties settings) {
		if (settings.getProperty("file.name") != null)
			fileField.setText(settings.getProperty("file.name"));
		if (settings.getProperty("csv.delims") != null)
			delimsField.setText(settings.getProperty("csv.delims"));
		if (settings.getProperty("csv.excel") != null)
			excelBox.setSelected(Boolean.valueOf(settings.getProperty("csv.excel")).booleanValue());
		if (settings.getProperty("header") != null)
			headerBox.setSelected(Boolean.valueOf(settings.getProperty("header")).booleanValue());
		if (settings.getProperty("mappings1") != null) {
			profileSettings = settings;
			if (assigning)
				applyProfileAssignments();
		}
	}

	/** The settings as the dialog shows them. */
	protected Properties getSettings() {
		Properties settings = new Properties();
		settings.setProperty("file.name", fileField.getText().trim());
		settings.setProperty("format", "S");
		settings.setProperty("csv.delims", delimsField.getText());
		settings.setProperty("csv.excel", Boolean.toString(excelBox.isSelected()));
		settings.setProperty("header", Boolean.toString(headerBox.isSelected()));
		if (targetMetaData != null) {
			for (int k = 0; k < assignments.size(); k++)
				settings.setProperty("mappings" + (k + 1), CSVImport.mappings(assignments.get(k), targetMetaData));
			StringBuilder dicts = new StringBuilder();
			for (int i = 0; i < dictionaries.length; i++) {
				if (dictionaries[i] == null)
					continue;
				if (dicts.length() > 0)
					dicts.append(',');
				dicts.append(targetMetaData.getAttributeName(i)).append(':').append(dictionaries[i].getID());
			}
			settings.setProperty("dictionaries", dicts.toString());
		}
		return settings;
	}

	private void saveProfile() {
		String title = JOptionPane.showInputDialog(this, "Name des Profils:", "Profil speichern",
				JOptionPane.QUESTION_MESSAGE);
		if (title == null || title.trim().length() == 0)
			return;
		String comment = JOptionPane.showInputDialog(this, "Kommentar:", "Profil speichern",
				JOptionPane.QUESTION_MESSAGE);
		Profile profile = new SimpleProfile();
		profile.setTitle(title.trim());
		profile.setComment(comment);
		Properties settings = getSettings();
		settings.remove("file.name");
		profile.setProperties(settings);
		if (doSaveProfile(profile))
			JOptionPane.showMessageDialog(this, "Profil " + profile.getTitle() + " gespeichert.");
	}

	// Pages -----------------------------------------------------------------

	private JPanel makeSourcePage() {
		JPanel page = new JPanel(new GridBagLayout());
		page.setBorder(BorderFactory.createTitledBorder("Quelle"));
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(4, 4, 4, 4);
		c.anchor = GridBagConstraints.WEST;
		c.gridx = 0;
		c.gridy = 0;
		page.add(new JLabel("Datei:"), c);
		c.gridx = 1;
		c.fill = GridBagConstraints.HORIZONTAL;
		c.weightx = 1;
		page.add(fileField, c);
		c.gridx = 2;
		c.fill = GridBagConstraints.NONE;
		c.weightx = 0;
		JButton chooseButton = new JButton("...");
		page.add(chooseButton, c);
		c.gridx = 0;
		c.gridy = 1;
		page.add(new JLabel("Trennzeichen:"), c);
		c.gridx = 1;
		page.add(delimsField, c);
		c.gridy = 2;
		page.add(excelBox, c);
		c.gridy = 3;
		c.weighty = 1;
		c.anchor = GridBagConstraints.NORTHWEST;
		page.add(headerBox, c);
		chooseButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				JFileChooser chooser = new JFileChooser(fileField.getText());
				if (fileField.getText().trim().length() > 0)
					chooser.setSelectedFile(new File(fileField.getText().trim()));
				if (chooser.showOpenDialog(ImportWizardDialog.this) == JFileChooser.APPROVE_OPTION)
					fileField.setText(chooser.getSelectedFile().getPath());
			}
		});
		return page;
	}

	private JPanel makeAssignmentPage() {
		JPanel page = new JPanel(new BorderLayout());
		page.setBorder(BorderFactory.createTitledBorder("Zuordnung (* Pflichtattribut)"));
		assignmentTable.setRowHeight(assignmentTable.getRowHeight() + 4);
		page.add(new JScrollPane(assignmentTable), BorderLayout.CENTER);
		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.LEFT));
		JButton dictionaryButton = new JButton("W\u00f6rterbuch...");
		JButton noDictionaryButton = new JButton("Kein W\u00f6rterbuch");
		buttons.add(dictionaryButton);
		buttons.add(noDictionaryButton);
		buttons.add(addAssignmentButton);
		buttons.add(removeAssignmentButton);
		addAssignmentButton.setVisible(false);
		removeAssignmentButton.setVisible(false);
		page.add(buttons, BorderLayout.SOUTH);
		dictionaryButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				int row = assignmentTable.getSelectedRow();
				if (row == -1)
					return;
				Dictionary dictionary = showSelectDictionaryDialog(ImportWizardDialog.this);
				if (dictionary != null) {
					dictionaries[row] = dictionary;
					assignmentModel.fireTableRowsUpdated(row, row);
				}
			}
		});
		noDictionaryButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				int row = assignmentTable.getSelectedRow();
				if (row != -1) {
					dictionaries[row] = null;
					assignmentModel.fireTableRowsUpdated(row, row);
				}
			}
		});
		addAssignmentButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				stopEditing();
				int[] assignment = new int[targetMetaData.getAttributeCount()];
				Arrays.fill(assignment, -1);
				assignments.add(assignment);
				updateAssignmentColumns();
			}
		});
		removeAssignmentButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				stopEditing();
				if (assignments.size() > 1) {
					assignments.remove(assignments.size() - 1);
					updateAssignmentColumns();
				}
			}
		});
		return page;
	}

	private void showPage(boolean assignment) {
		assigning = assignment;
		cards.show(pages, assignment ? "assignment" : "source");
		backButton.setEnabled(assignment);
		nextButton.setEnabled(!assignment);
		finishButton.setEnabled(assignment);
	}

	/** Reads the field names from the file and fills the assignment page; false if the file can't be read. */
	private boolean readFieldNames() {
		if (targetMetaData == null || outputDataFormatFactory == null)
			throw new IllegalStateException("target meta data and output format factory must be set");
		File file = new File(fileField.getText().trim());
		if (!file.isFile()) {
			JOptionPane.showMessageDialog(this, "Die Datei " + file + " gibt es nicht.", "Import",
					JOptionPane.WARNING_MESSAGE);
			return false;
		}
		try {
			Reader in = new FileReader(file);
			try {
				fieldNames = new CSVImport(getSettings(), targetMetaData, null, null, null).readFieldNames(in);
			} finally {
				in.close();
			}
		} catch (Exception ex) {
			JOptionPane.showMessageDialog(this, "Die Datei " + file + " kann nicht gelesen werden: " + ex,
					"Import", JOptionPane.ERROR_MESSAGE);
			return false;
		}
		if (profileSettings != null)
			applyProfileAssignments();
		else if (assignments.isEmpty())
			assignments.add(assignByName());
		updateAssignmentColumns();
		return true;
	}

	/** Each attribute gets the field whose name is the attribute's name or label. */
	private int[] assignByName() {
		int[] assignment = new int[targetMetaData.getAttributeCount()];
		for (int i = 0; i < assignment.length; i++) {
			assignment[i] = -1;
			for (int f = 0; f < fieldNames.size() && assignment[i] == -1; f++) {
				String name = fieldNames.get(f);
				if (name.equalsIgnoreCase(targetMetaData.getAttributeName(i))
						|| name.equalsIgnoreCase(targetMetaData.getAttributeLabel(i)))
					assignment[i] = f;
			}
		}
		return assignment;
	}

	private void applyProfileAssignments() {
		assignments.clear();
		assignments.addAll(Arrays.asList(CSVImport.assignments(profileSettings, targetMetaData)));
		if (!multiFieldAssignmentEnabled)
			while (assignments.size() > 1)
				assignments.remove(assignments.size() - 1);
		dictionaries = new Dictionary[targetMetaData.getAttributeCount()];
		StringTokenizer tokenizer = new StringTokenizer(profileSettings.getProperty("dictionaries", ""), ",");
		while (tokenizer.hasMoreTokens()) {
			String token = tokenizer.nextToken();
			int delim = token.lastIndexOf(':');
			for (int i = 0; i < dictionaries.length; i++) {
				if (token.substring(0, delim).equals(targetMetaData.getAttributeName(i)))
					dictionaries[i] = doLoadDictionary(token.substring(delim + 1));
			}
		}
		profileSettings = null;
		updateAssignmentColumns();
	}

	private void stopEditing() {
		if (assignmentTable.isEditing())
			assignmentTable.getCellEditor().stopCellEditing();
	}

	private void updateAssignmentColumns() {
		assignmentModel.fireTableStructureChanged();
		JComboBox<String> fields = new JComboBox<String>();
		fields.addItem(NONE);
		for (int f = 0; f < fieldNames.size(); f++)
			fields.addItem(fieldLabel(f));
		for (int k = 0; k < assignments.size(); k++)
			assignmentTable.getColumnModel().getColumn(k + 1).setCellEditor(new DefaultCellEditor(fields));
	}

	private String fieldLabel(int field) {
		return (field + 1) + ": " + (field < fieldNames.size() ? fieldNames.get(field) : "?");
	}

	private class AssignmentModel extends AbstractTableModel {

		private static final long serialVersionUID = 1L;

		public int getRowCount() {
			return targetMetaData == null ? 0 : targetMetaData.getAttributeCount();
		}

		public int getColumnCount() {
			return assignments.size() + 2;
		}

		public String getColumnName(int column) {
			if (column == 0)
				return "Attribut";
			if (column == getColumnCount() - 1)
				return "W\u00f6rterbuch";
			return assignments.size() == 1 ? "Feld" : "Feld (" + column + ". Zuordnung)";
		}

		public boolean isCellEditable(int row, int column) {
			return column > 0 && column < getColumnCount() - 1;
		}

		public Object getValueAt(int row, int column) {
			if (column == 0)
				return targetMetaData.getAttributeLabel(row) + " (" + targetMetaData.getAttributeName(row) + ")"
						+ (targetMetaData.isMandatory(row) ? " *" : "");
			if (column == getColumnCount() - 1)
				return row < dictionaries.length && dictionaries[row] != null ? dictionaries[row].getTitle() : NONE;
			int field = assignments.get(column - 1)[row];
			return field < 0 ? NONE : fieldLabel(field);
		}

		public void setValueAt(Object value, int row, int column) {
			int field = -1;
			for (int f = 0; f < fieldNames.size(); f++) {
				if (fieldLabel(f).equals(value))
					field = f;
			}
			assignments.get(column - 1)[row] = field;
			fireTableCellUpdated(row, column);
		}
	}

	// Finish and cancel -----------------------------------------------------

	private void finish() {
		stopEditing();
		Properties settings = getSettings();
		setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		try {
			Reader in = new FileReader(settings.getProperty("file.name"));
			int count;
			try {
				count = new CSVImport(settings, targetMetaData, dictionaries, getNumberFormat(), getDateFormat())
						.run(in, outputDataFormatFactory);
			} finally {
				in.close();
			}
			for (int k = 1; properties.getProperty("mappings" + k) != null; k++)
				properties.remove("mappings" + k);
			properties.putAll(settings);
			status = STATUS_FINISHED;
			setCursor(Cursor.getDefaultCursor());
			JOptionPane.showMessageDialog(this, count + " Zeilen eingelesen.", "Import",
					JOptionPane.INFORMATION_MESSAGE);
			setVisible(false);
		} catch (InterruptedException ex) {
			setCursor(Cursor.getDefaultCursor());
			JOptionPane.showMessageDialog(this, "Der Import wurde abgebrochen.", "Import",
					JOptionPane.WARNING_MESSAGE);
		} catch (Exception ex) {
			setCursor(Cursor.getDefaultCursor());
			JOptionPane.showMessageDialog(this, "Der Import ist fehlgeschlagen: " + ex, "Import",
					JOptionPane.ERROR_MESSAGE);
		}
	}

	private void cancel() {
		status = STATUS_CANCELLED;
		setVisible(false);
	}
}
