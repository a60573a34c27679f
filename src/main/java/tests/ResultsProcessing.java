/*
 * Scores a verbal test and a numeric test against fixed answer keys and writes a plain-text
 * report. The constructor stores both tests and zeroes the per-item arrays. writeResults scores
 * each test, then both together, and appends every answer, the correct count and a rounded
 * percentage to the writer. In the per-item arrays, 1 marks a correct answer and 0 any other.
 */
package tests;

import java.io.FileWriter;
import java.io.IOException;

public class ResultsProcessing
{
	private VerbalTest verbalTest;
	private NumericTest numericTest;
    
	private int [] numericResults;
	private int correctNumeric;
	private int numericPercent;
	private int [] verbalResults;
	private int correctVerbal;
	private int verbalPercent;
	private int totalPercent;
	
	
	public ResultsProcessing(VerbalTest verbal, NumericTest numeric)
	{
		this.verbalTest = verbal;
		this.numericTest = numeric;
		correctNumeric = 0;
		correctVerbal = 0;
		numericResults = new int [24];
		verbalResults = new int [32];
		fillNumericResults();
		fillVerbalresults();
		
	}
	
	public int[] getNumericResults()
	{
		return numericResults;
	}

	/**
	 * A replacement array must hold at least 24 entries, and one for the verbal setter at least
	 * 32, because scoring writes into them by question index.
	 */
	public void setNumericResults(int[] results)
	{
		this.numericResults = results;
	}

	public int[] getVerbalresults()
	{
		return verbalResults;
	}

	public void setVerbalresults(int[] results)
	{
		this.verbalResults = results;
	}
	private void fillNumericResults()
	{
		for (int i=0;i<24;i++)
		{
			this.numericResults[i] = 0;
		}
	}
	private void fillVerbalresults()
	{
		for (int i=0;i<32;i++)
		{
			this.verbalResults[i] = 0;
		}
	}
	/**
	 * Call once per instance: counters are never reset, so each call adds to earlier counts. The
	 * writer is neither flushed nor closed here; an error is printed and passed on to the caller,
	 * whose text is then partial.
	 */
	public void writeResults(FileWriter fileWriter ) throws IOException
	{
		processNumeric();
		processVerbal();
		// calculateTotal reads the counts left by the two calls above, so it must run after them.
		calculateTotal();
		try
		{
			
			fileWriter.append("\r\n\r\n")
					.append("РЕЗУЛЬТАТЫ ЧИСЛОВОГО ТЕСТА: ")
					.append("\r\nВаши ответы: ");
			// The tests' result arrays must hold at least 24 and 32 answers respectively, or
			// indexing throws.
			for (int i=0;i<24;i++)
			{
				fileWriter.append("\r\n"+(i+1)+" " +this.numericTest.getResults()[i]);
			}
			fileWriter.append("\r\nКОЛИЧЕСТВО ПРАВИЛЬНЫХ ОТВЕТОВ: " + this.correctNumeric + " из 24"
					+ "\r\nПРОЦЕНТ ПРАВИЛЬНО РЕШЕННЫХ ЗАДАЧ: " +this.numericPercent + " из 100%");
			fileWriter.append("\r\n\r\n")
					.append("РЕЗУЛЬТАТЫ ВЕРБАЛЬНОГО ТЕСТА: ")
					.append("\r\nВаши ответы: ");
			for (int i=0;i<32;i++)
			{
				fileWriter.append("\r\n"+(i+1)+ " " +this.verbalTest.getResults()[i]);
			}
			fileWriter.append("\r\nКОЛИЧЕСТВО ПРАВИЛЬНЫХ ОТВЕТОВ: " + this.correctVerbal + " из 32"
					+ "\r\nПРОЦЕНТ ПРАВИЛЬНО РЕШЕННЫХ ЗАДАЧ: " +this.verbalPercent + " из 100%");
			
			fileWriter.append("\r\n\r\nОБЩИЙ РЕЗУЛЬТАТ В ПРОЦЕНТАХ: " + this.totalPercent + " из 100%");
		} catch (Exception e)
		{
			e.printStackTrace();
			throw e;
		}
	}
		
		
		
		
	
	private void processNumeric()
	{
		int[] numericAnswers = {4,5,4,3,3,2,5,3,4,1,5,5,3,2,1,2,4,5,5,5,4,2,1,2};
		for (int i=0;i<24;i++)
		{
			if (numericTest.getResults()[i] == numericAnswers[i])
			{
				this.numericResults[i] = 1;
				this.correctNumeric++;
			}
		}
		// percentage scaled by 1000 first, then rounded to a whole number
		double percent = this.correctNumeric*100000/24;
		// correctNumeric*100000/24 is integer division before widening. For 17 correct, 1700000/24
		// gives 70833, this line gives 70.833, and rounding gives 71.
		double perc = percent/1000;
		numericPercent = (int) Math.round(perc); 
	}
	
	private void processVerbal()
	{
		int[] verbalAnswers = {3,2,1,2,3,1,1,3,2,3,3,3,2,1,1,3,1,2,3,2,2,3,3,1,2,2,1,3,2,1,3,1};
		for (int i=0;i<32;i++)
		{
			if (verbalTest.getResults()[i] == verbalAnswers[i])
			{
				this.verbalResults[i] = 1;
				this.correctVerbal++;
			}
		}
		// Same scaling as the numeric score. For 20 correct, 2000000/32 gives 62500, then 62.5,
		// which Math.round turns into 63.
		double percent = this.correctVerbal*100000/32;
		double perc = percent/1000;
		verbalPercent = (int) Math.round(perc); 
	}
	
	private void calculateTotal()
	{
		int n = this.correctNumeric + this.correctVerbal;
		// 56 is the combined count of 24 plus 32 questions. For 40 correct, 4000000/56 gives
		// 71428, then 71.428, which rounds to 71.
		double percent = n*100000/56;
		double perc = percent/1000;
		totalPercent= (int) Math.round(perc); 
		
		
	}

}
