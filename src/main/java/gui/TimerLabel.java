/*
 * Shows a countdown as minutes:seconds, advanced once per second by the given java.util.Timer,
 * with the label text always set on the Swing event thread.
 */
package gui;

import java.util.Timer;
import java.util.TimerTask;

import javax.swing.JLabel;
import javax.swing.SwingUtilities;

public class TimerLabel extends JLabel
{
	
    public TimerLabel(Timer timer)
    {
    	
        // The timerTask field initializer has already run before this body, so the task is not
        // null here. The first tick fires at once, so the first text shown is already one second
        // below the start value.
        timer.scheduleAtFixedRate(timerTask, 0, 1000);
        
    }
    

    // Counts down once per second and shows the remaining time as minutes:seconds
    private TimerTask timerTask = new TimerTask()
    {
        private volatile int time = 162000;
        private Runnable refresher = new Runnable()
        {
            @Override
            public void run()
            {
                int t = time;
                TimerLabel.this.setText(String.format("%02d:%02d",t/60, t%60));    
            }
        };

        @Override
        public void run()
        {
            time--;
            SwingUtilities.invokeLater(refresher);
        }
    };
}
