package wbt.genClasses;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import xcnf.importPackage.DataExportImport;

/**
 * Tool (test scope, no test): writes the resources wbt/genClasses/&lt;Class&gt;.data from the readable
 * tables src/data/genClasses/&lt;Class&gt;.csv with DataExportImport.exportData.
 * <p>
 * CSV: UTF-8, ';' between cells, lines starting with '#' are comments, the first line names the
 * columns in the class's column order as NAME:T (T = I Integer, S String, B Boolean 1/0, D Double),
 * an empty cell is null.
 * <p>
 * java -cp &lt;classes&gt; wbt.genClasses.WriteData src/data/genClasses src/main/resources/wbt/genClasses
 */
public class WriteData
{
	public static void main(String[] args) throws Exception
	{
		File[] files = new File(args[0]).listFiles((dir, name) -> name.endsWith(".csv"));
		Arrays.sort(files);
		for (File f : files)
		{
			List<String[]> lines = new ArrayList<>();
			for (String line : Files.readAllLines(f.toPath(), StandardCharsets.UTF_8))
				if (!line.isEmpty() && !line.startsWith("#"))
					lines.add(line.split(";", -1));
			String[] head = lines.get(0);
			Object[][] data = new Object[lines.size() - 1][head.length];
			for (int i = 0; i < data.length; i++)
			{
				String[] cells = lines.get(i + 1);
				if (cells.length != head.length)
					throw new Exception(f.getName() + ": row " + (i + 1) + " has " + cells.length + " cells, not " + head.length);
				for (int k = 0; k < head.length; k++)
					data[i][k] = value(head[k].charAt(head[k].length() - 1), cells[k]);
			}
			String name = f.getName().replace(".csv", ".data");
			DataExportImport.exportData(new File(args[1], name).getPath(), data);
			System.out.println(name + ": " + data.length + " rows");
		}
	}

	static Object value(char type, String s)
	{
		if (s.isEmpty())
			return null;
		switch (type)
		{
			case 'I': return Integer.valueOf(s);
			case 'D': return Double.valueOf(s);
			case 'B': return Boolean.valueOf(s.equals("1"));
			default:  return s;
		}
	}
}
