/*
 * Gathers ANR report files from the crash report directory, parses each with
 * CommonUtils.parseLogFile and keeps only those whose isValid() is true. The kept reports are
 * sorted with the a_2(7) comparator. At most the first five are sent as a JSON array under
 * "anr_reports", and an AnrReportsCallback receives the full sorted list. Collection stops early
 * when ErrorLogger reports the class disabled or Q_2.B() returns true, and any throwable is handed
 * to ErrorLogger.logError.
 */
package app.anr;

import com.tormelin.common.CommonUtils;
import com.facebook.internal.O;
import com.facebook.internal.Q_2;

import crashreport.AnrLogInfo;
import crashreport.CrashFilter;

import app.fensatix.ErrorLogger;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.collections.CollectionsKt;
import kotlin.collections.IntIterator;
import kotlin.ranges.RangesKt;

import org.json.JSONArray;

public abstract class AnrReporter
{
    public static final AtomicBoolean collecting = new AtomicBoolean(false);

    /**
     * Collects the valid ANR report files, sorts them and sends at most five of them.
     */
    public static final void collectAnrReports()
    {
        boolean disabled = ErrorLogger.isDisabled(AnrReporter.class);
        if (disabled)
        {
            return;
        }
        try
        {
            disabled = Q_2.B();
            if (disabled)
            {
                return;
            }
            File root = CrashFilter.getReportDir();
            File[] anrFiles;
            // File.listFiles returns null when the path is not a readable directory, so both null
            // cases become an empty array and the loops below run zero times.
            if (root == null)
            {
                anrFiles = new File[0];
            }
            else
            {
                anrFiles = root.listFiles(new O(4));
                if (anrFiles == null)
                {
                    anrFiles = new File[0];
                }
            }

            // There is one parsed entry per listed file, in listing order, before any filtering.
            ArrayList<AnrLogInfo> parsed = new ArrayList<>(anrFiles.length);
            int length = anrFiles.length;
            for (int i = 0; i < length; i++)
            {
                parsed.add(CommonUtils.parseLogFile(anrFiles[i]));
            }

            ArrayList<AnrLogInfo> filtered = new ArrayList<>();
            for (AnrLogInfo log : parsed)
            {
                if (log.isValid())
                {
                    filtered.add(log);
                }
            }

            List<AnrLogInfo> sorted = CollectionsKt.sortedWith(filtered, new androidx.constraintlayout.core.utils.a_2(7));
            // Caps the upload: for example, 8 valid reports give limit 5 and indices 0 to 4, while
            // 3 reports give limit 3.
            int limit = Math.min(sorted.size(), 5);
            JSONArray jsonArray = new JSONArray();
            IntIterator iterator = RangesKt.until(0, limit).iterator();
            while (iterator.hasNext())
            {
                int index = iterator.nextInt();
                jsonArray.put(sorted.get(index));
            }
            // The callback receives every sorted report, not only the five placed in the array.
            CrashFilter.sendReports("anr_reports", jsonArray, new AnrReportsCallback(sorted, 0));
        }
        catch (Throwable t)
        {
            // A throwable from listing, parsing, sorting or sending ends this run, and nothing
            // further is sent.
            ErrorLogger.logError(AnrReporter.class, t);
        }
    }
}
