package gui;

import javax.swing.table.AbstractTableModel;

/**
 * The progress row under a test: one row of cells headed by the question numbers 1..columns, where
 * TestFrame puts "+" once a question is answered.
 */
public class MyTableModel2 extends AbstractTableModel
{
	private static final long serialVersionUID = 1L;
	private Object[] cells;

	public MyTableModel2(int columns)
	{
		cells = new Object[columns];
	}

	@Override
	public int getRowCount()
	{
		return 1;
	}

	@Override
	public int getColumnCount()
	{
		return cells.length;
	}

	@Override
	public String getColumnName(int column)
	{
		return String.valueOf(column + 1);
	}

	@Override
	public Object getValueAt(int row, int column)
	{
		return cells[column];
	}

	@Override
	public void setValueAt(Object value, int row, int column)
	{
		cells[column] = value;
		fireTableCellUpdated(row, column);
	}
}
