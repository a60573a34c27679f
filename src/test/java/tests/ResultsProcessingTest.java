/*
 * Checks the report text ResultsProcessing writes for a known mix of right and wrong answers,
 * written through a FileWriter to a temporary file and read back in the default charset.
 */
package tests;

import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileWriter;
import java.nio.charset.Charset;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ResultsProcessingTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void countsCorrectAnswersAndRoundsThePercentages() throws Exception {
        NumericTest numeric = new NumericTest();
        int[] numericKey = {4,5,4,3,3,2,5,3,4,1,5,5,3,2,1,2,4,5,5,5,4,2,1,2};
        // For the numeric test, the first 17 answers match the key and the last 7 are 0, giving 17
        // of 24, or 70.83%, shown as 71; question 18 is the first line marked 0.
        for (int i = 0; i < 24; i++) numeric.setResult(i, i < 17 ? numericKey[i] : 0);
        VerbalTest verbal = new VerbalTest();
        int[] verbalKey = {3,2,1,2,3,1,1,3,2,3,3,3,2,1,1,3,1,2,3,2,2,3,3,1,2,2,1,3,2,1,3,1};
        // For the verbal test, key % 3 + 1 turns 1, 2, 3 into 2, 3, 1, which is always wrong, so
        // 20 of 32 are right, or 62.5%, shown as 63.
        for (int i = 0; i < 32; i++) verbal.setResult(i, i < 20 ? verbalKey[i] : verbalKey[i] % 3 + 1);

        File file = tmp.newFile();
        FileWriter writer = new FileWriter(file);
        new ResultsProcessing(verbal, numeric).writeResults(writer);
        writer.close();
        String report = new String(Files.readAllBytes(file.toPath()), Charset.defaultCharset());

        assertTrue(report, report.contains("\r\n18 0\r\n"));
        assertTrue(report, report.contains("КОЛИЧЕСТВО ПРАВИЛЬНЫХ ОТВЕТОВ: 17 из 24\r\nПРОЦЕНТ ПРАВИЛЬНО РЕШЕННЫХ ЗАДАЧ: 71 из 100%"));
        assertTrue(report, report.contains("КОЛИЧЕСТВО ПРАВИЛЬНЫХ ОТВЕТОВ: 20 из 32\r\nПРОЦЕНТ ПРАВИЛЬНО РЕШЕННЫХ ЗАДАЧ: 63 из 100%"));
        // The overall 66 matches 37 right answers out of 56, or 66.07%.
        assertTrue(report, report.endsWith("ОБЩИЙ РЕЗУЛЬТАТ В ПРОЦЕНТАХ: 66 из 100%"));
    }
}
