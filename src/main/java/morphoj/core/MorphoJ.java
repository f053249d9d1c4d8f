package morphoj.core;

import java.awt.BorderLayout;
import java.io.FileReader;
import java.io.IOException;
import java.util.Properties;

import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

import analysis.Configuration;
import analysis.DistanceResult;
import app.plot.options.ComparisonPlot;
import app.plot.options.ConfigurationPlot;
import app.plot.options.CumulativeFrequencyPlot;
import app.plot.options.PlotSettings;

/**
 * The start: reads a data file of results and shows them in the main window, with the
 * configuration, the distances and the scatter plot in three tabs.
 */
public final class MorphoJ {
   /**
    * Set in main; the size getters throw before that.
    */
   private static JFrame frame;

   public static int getFrameWidth() {
      return frame.getWidth();
   }

   public static int getFrameHeight() {
      return frame.getHeight();
   }

   /**
    * Opens the main window on the data file args[0], a properties file.
    */
   public static void main(String[] args) throws IOException {
      Properties data = new Properties();
      FileReader reader = new FileReader(args[0]);
      data.load(reader);
      reader.close();
      // Only viewMode and classifiers have defaults; any other missing key throws here or in
      // words.
      int dimensions = Integer.parseInt(data.getProperty("dimensions").trim());
      // Partners are numbered from 1 in the file and from 0 in the configuration.
      double[] partnerNumbers = numbers(data.getProperty("partners"));
      int[] partners = new int[partnerNumbers.length];

      for(int i = 0; i < partners.length; ++i) {
         // The cast truncates a fraction. For example, partners=1 3 2 becomes {0, 2, 1}.
         partners[i] = (int)partnerNumbers[i] - 1;
      }

      double[] coordinates = numbers(data.getProperty("coordinates"));
      // viewMode defaults to 1.
      Configuration configuration = new Configuration(coordinates, dimensions, partners,
         Integer.parseInt(data.getProperty("viewMode", "1").trim()));
      // The same coordinates array is shared with the configuration.
      DistanceResult result = new DistanceResult(coordinates,
         numbers(data.getProperty("rawCoordinates")), dimensions, numbers(data.getProperty("distances")),
         numbers(data.getProperty("cumulativeFrequencies")), Boolean.parseBoolean(data.getProperty("procrustes").trim()));
      // Each classifier name is also a key whose value gives one word per observation, so a value
      // cannot contain spaces.
      String[] classifierNames = words(data.getProperty("classifiers", ""));
      String[][] classifierTable = null;
      if (classifierNames.length > 0) {
         classifierTable = new String[classifierNames.length][];

         for(int i = 0; i < classifierNames.length; ++i) {
            classifierTable[i] = words(data.getProperty(classifierNames[i]));
         }
      }

      PlotSettings scatterPlot = new PlotSettings(numbers(data.getProperty("scores")), classifierTable, classifierNames);
      // The plots take their sizes from the frame, so it is sized before they are built.
      frame = new JFrame(args[0]);
      // The size must be set before the plots are built, because getFrameWidth and getFrameHeight
      // read it.
      frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
      frame.setSize(1000, 720);
      JPanel configurationPanel = new JPanel(new BorderLayout());
      configurationPanel.add(new ConfigurationPlot(configuration));
      // The distance plots keep the sizes their constructors set: cumulative frequencies on the
      // left half, one comparison plot per further axis stacked on the right half.
      JPanel distancesPanel = new JPanel(null);
      distancesPanel.add(new CumulativeFrequencyPlot(result));

      // One plot per axis after the first. For example, with dimensions 3, axis 1 vs 2 sits at the
      // top and 1 vs 3 below it.
      for(int j = 1; j < dimensions; ++j) {
         ComparisonPlot plot = new ComparisonPlot(result, 0, j);
         // x is half the frame width, 500 for the 1000-pixel frame.
         plot.setLocation(getFrameWidth() / 2, (j - 1) * plot.getHeight());
         distancesPanel.add(plot);
      }

      JTabbedPane tabs = new JTabbedPane();
      tabs.addTab("Configuration", configurationPanel);
      tabs.addTab("Distances", distancesPanel);
      tabs.addTab("Scatter plot", scatterPlot);
      frame.add(tabs);
      JMenu graphMenu = new JMenu("Graph");
      JMenuItem ellipseItem = new JMenuItem("Confidence ellipses...");
      ellipseItem.addActionListener(new EllipseMenuListener(frame, scatterPlot));
      graphMenu.add(ellipseItem);
      JMenuItem hullItem = new JMenuItem("Convex hulls...");
      hullItem.addActionListener(new HullMenuListener(frame, scatterPlot));
      graphMenu.add(hullItem);
      JMenuBar menuBar = new JMenuBar();
      menuBar.add(graphMenu);
      frame.setJMenuBar(menuBar);
      frame.setVisible(true);
   }

   private static String[] words(String list) {
      String trimmed = list.trim();
      // A blank list gives no words, where split would give one empty word.
      return trimmed.isEmpty() ? new String[0] : trimmed.split("\\s+");
   }

   private static double[] numbers(String list) {
      String[] words = words(list);
      double[] numbers = new double[words.length];

      for(int i = 0; i < words.length; ++i) {
         // A word that is not a number throws NumberFormatException.
         numbers[i] = Double.parseDouble(words[i]);
      }

      return numbers;
   }
}
