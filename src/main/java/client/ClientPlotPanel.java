package client;

import java.awt.Color;
import java.awt.Font;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.jfree.chart.ChartFactory;
import org.jfree.chart.ChartPanel;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.plot.CategoryPlot;
import org.jfree.chart.plot.PlotOrientation;
import org.jfree.chart.title.LegendTitle;
import org.jfree.data.category.DefaultCategoryDataset;

/**
 * Wrapper to manage a JPanel and a set of JFreeChart classes
 * For graph painting.
 */
public class ClientPlotPanel {
    private ChartPanel chartPanel;
    private DefaultCategoryDataset dataSet = new DefaultCategoryDataset();

    /**
     * Initialize the chart panel and some visual setup on JFreeChart class and its delegates
     */
    ClientPlotPanel() {
        // Line chart with no title or axis labels; legend on, tooltips and URLs off.
        JFreeChart lineChart = ChartFactory.createLineChart(null, null, null, dataSet, PlotOrientation.VERTICAL,
                true, false, false);
        CategoryPlot plot = lineChart.getCategoryPlot();
        plot.setRangeGridlinesVisible(false);
        lineChart.setBackgroundPaint(Color.BLACK);
        plot.setBackgroundPaint(Color.BLACK);
        plot.setOutlineVisible(false);
        LegendTitle legend = lineChart.getLegend();
        legend.setBackgroundPaint(Color.BLACK);
        legend.setItemPaint(Color.WHITE);
        legend.setItemFont(new Font("Tahoma", Font.PLAIN, 11));
        // Both axes are hidden, so only the lines and the legend are drawn.
        plot.getDomainAxis().setVisible(false);
        plot.getRangeAxis().setVisible(false);

        chartPanel = new ChartPanel(lineChart);
    }

    /**
     * add item to plot
     * @param date date stamp
     * @param channel data channel
     * @param data data value
     */
    public void addData(Date date, int channel, int data) {
        // The column key holds minutes and seconds only, so samples an hour apart, or within the
        // same second, share a column and overwrite each other for the same channel.
        SimpleDateFormat sdf = new SimpleDateFormat("mm:ss");
        // Each channel becomes its own series named "Ch <n>", for example channel 2 gives "Ch 2".
        dataSet.addValue(data,"Ch " + channel, sdf.format(date));
    }

    /**
     * Get the essential component of this wrapper class
     * @return a ChartPanel instance
     */
    public ChartPanel getChartPanel() {
        return chartPanel;
    }

}
