/*
 * Runs a Swing exercise in adding and subtracting two-digit numbers without carry or borrow. A
 * choice screen ticks addition, subtraction or both and shows per-case history; each round draws
 * an operand pair and takes the answer from on-screen digit buttons. All widgets share one
 * null-layout frame and are hidden by moving them off-screen. Help buttons start threads that show
 * the sum in expanded or column form, filled in or left empty, while a shared wait flag blocks
 * most input. The ending thread scores each answer and rewrites the per-user history file, which
 * later draws read to weight the choice of operation.
 */
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.FileNotFoundException;
import java.util.Formatter;
import java.util.Random;
import java.util.Scanner;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.event.MouseInputAdapter;

/**
 * The frame is its own ActionListener: actionPerformed tells every button apart by comparing event
 * sources, and the inner theMouseListener handles clicks on labels, so both share the state held
 * in the fields below.
 */
class NewFrame extends JFrame implements ActionListener {

    public static final String APP_ID = "Iprostheto_afero2";
    /**
     * Launch parameters read from system properties in the constructor and passed back unchanged
     * to AppLauncher.returnToEnLoaderAndExit on every exit path; of these, only fromwhereLoader
     * also steers what the constructor does.
     */
    private final int level;
    private final int case1;
    private final int page;
    private final int choice;
    private final int fromwhereLoader;
    private final int userId;

    private Formatter output;


    /**
     * Scale factors from the 1366 by 768 design layout to the real frame, set by adjustscreen;
     * every position, size and font size in this class goes through them.
     */
    float xpixel, ypixel;
    int fontSize;
    /**
     * Output slots written by findtheposition and findIconsizes. Each call overwrites them, so the
     * setBounds or getScaledInstance that reads them has to come before the next call.
     */
    int xpos, ypos, xwidth, yheight;
    int xIconWidth, yIconHeight;
    int screenW, screenH;
    float ratio;

    /**
     * Per-case counters used in slots 1 to 6, in the order of the caseLabel rows: 1 to 3 are whole
     * sum, tens and units for addition, 4 to 6 the same three for subtraction.
     */
    int tries[] = new int[7];
    int successes[] = new int[7];
    /**
     * probabilitycorrect slots 1 and 2 hold the success rate of addition and subtraction, with 2
     * marking an operation that has no tries yet.
     */
    float probabilitycorrect[] = new float[7];
    /**
     * Weighted draw list filled from index 1 by thenumbersToAdd; each entry is 1 or 2, the
     * operation it stands for.
     */
    int  siratochoice[] = new int[50];

    int number1ofOp, number2ofOp, monades1ofOp, monades2ofOp, decades1ofOp, decades2ofOp;
    int theRezult, theAnswer, theMonRezult, theDecRezult, thegivenanswer;
    /**
     * Operand pairs filled once in the constructor: indices 1 to 1944 hold additions and 1945 to
     * 4293 subtractions, and thenumbersToAdd draws from exactly those ranges.
     */
    int number1ofoperation [] = new int[10000];
    int number2ofoperation [] = new int[10000];
    /**
     * postowrite selects the box the digit buttons edit (0 none, 1 the answer box, 2 to 13 the
     * boxes of the help forms). theoperation is 1 for addition and 2 for subtraction.
     * sellectedoperation adds 1 when addition is ticked and 2 when subtraction is, so 3 means
     * both.
     */
    int  theinstruction, postowrite, theoperation, sellectedoperation;

    /**
     * Per input position 1 to 13: thedigit keeps up to two typed digits in slots 1 and 2 with -1
     * for empty, alldigits counts them, and digitsofcase caps how many that position accepts.
     */
    int thedigit[][] = new int[14][3];
    int alldigits[] = new int[14];
    int digitsofcase[] = new int[14];

    /**
     * thepro is the active help mode: 0 none yet, 1 teacher1method, 2 teacher2method, 3 write1, 4
     * write2; it decides which boxes react to clicks and which position each click selects.
     */
    int thepro;
    String filenameSt;
    /**
     * fromwhere records the screen in view for the close handler: 1 for the choice screen, 2 once
     * play has been pressed.
     */
    int fromwhere;

    /**
     * stofposition keeps the text shown in each box and iswrong flags boxes whose content failed a
     * check; both are reset at the start of each round and of each help mode.
     */
    String stofposition[] = new String[14] ;
    /**
     * wait is true while a background thread runs a sequence; actionPerformed ignores digit,
     * instruction and help buttons until that thread sets it back to false.
     */
    boolean hastakenhelp, towrite, firsttime, wait, answerisgiven, teacheracted;
    boolean iswrong[] = new boolean[14] ;
    boolean withsound;

    JButton playb, exitb, homeb, teacher1b, teacher2b, towrite1b, towrite2b;
    JButton instructions1b, instructions2b, instructions3b, instructions4b, instructions5b;
    JButton historyb, newhistoryb;
    JButton button[];

    Icon IconR[], IconY[], IconG[] ;
    ImageIcon   blueIcon, lightblueIcon, byeIcon, playIcon, homeIcon, instructionsIcon, pinakasIcon, tableIcon;
    ImageIcon   flowers1Icon, flowers2Icon;
    ImageIcon   teacherIcon, towriteIcon, equalIcon, plusIcon, minusIcon, numberGIcon, numberRIcon, lineIcon, numberWIcon;
    ImageIcon   enterIcon, speakingIcon, notspeakingIcon, TittleLabelIcon, TextLabelIcon, infoLabelIcon, circleWIcon, circledotIcon, arcA1Icon, arcA2Icon;
    ImageIcon   arcB1Icon, arcB2Icon, monadesIcon, decadesIcon, answersPanelIcon, acceptIcon, notacceptIcon;

    JLabel explainLabel;
    JPanel explainPanel;
    JLabel info1Label, info2Label;
    JLabel pinakasLabel, table1Label , table2Label,  flowers1Label, flowers2Label;
    JLabel TittleLabel;
    JLabel lineofTittleLabel[];

    JLabel caseLabel[][];
    JLabel numsuccessLabel[];
    JLabel num1OfAddLabel, textnum1OfAddLabel, plusOfAddLabel, num2OfAddLabel, textnum2OfAddLabel;
    JLabel equalOfAddLabel, answerOfAddLabel, textanswerOfAddLabel;
    JLabel monOfAddLabel, textmonOfAddLabel, decOfAddLabel, textdecOfAddLabel;
    JLabel lineLabel, monadesLabel, decadesLabel;
    JLabel mon1lastLabel, textmon1lastLabel, mon2lastLabel, textmon2lastLabel;
    JLabel dec1lastLabel, textdec1lastLabel, dec2lastLabel, textdec2lastLabel;
    JLabel plus1lastLabel, plus2lastLabel, plus3lastLabel;
    JLabel circle1Label, circle2Label;
    JLabel arc1Label, arc2Label, totalchoiceLabel[];
    JLabel speakingLabel, notspeakingLabel;
    JLabel textchooseLabel, textaddLabel, textminusLabel;
    JLabel acceptaddLabel, acceptminusLabel;
    JLabel answersPanelLabel;
    JLabel wallPanelLabel, floorPanelLabel;

    JPanel choosePanel, addPanel, minusPanel;
    JPanel historyPanel, infoPanel;
    JPanel additionPanel;
    JPanel casePanel[],successPanel[],triesPanel[],numsuccessPanel[];

    JLabel texttotalchoiceLabel[][];
    JPanel backgroundPanel;

    Scanner input;

    /**
     * Reads and writes the history file named by filenameSt under Files/, one line per case in the
     * form tries,successes. The reader fills the outer tries and successes arrays and the writers
     * format from them.
     */
    class HistoryData {

        private Formatter output;

        // Open a file for sequential output
        public int openfile() {
            // Returns 0 on success and 1 on failure, leaving output null so addRecord quietly
            // writes nothing. A Formatter opened on a File truncates an existing file, so every
            // open starts the history file afresh.
            try {
                File dataFile = DataPaths.getDataFile("Files/" + filenameSt);
                output = new Formatter(dataFile);
                return 0;
            }
            // handle exception on failure to create or open file
            catch (Exception e) {
                output = null;
                return 1;
            }
        }

        // close file
        public void closefile() {
            // Nulling output after closing lets addRecord treat a closed file the same way as a
            // failed open.
            if (output != null) {
                output.close();
                output = null;
            }
        }

        /**
         * Opens the outer input field rather than one of its own, so readRecords and closefileRead
         * on any HistoryData see the same Scanner. Returns 1 when the file cannot be found, with
         * input set to null.
         */
        public int openfileRead() {
            try {
                File dataFile = DataPaths.getDataFile("Files/" + filenameSt);
                input = new Scanner(dataFile, "UTF-8");
                return 0;
            }
            // handle exception on failure to open file
            catch (FileNotFoundException e) {
                input = null;
                return 1;
            }
        }
        /**
         * Same guard for the shared Scanner: closing twice, or after a failed open, does nothing.
         */
        public void closefileRead() {
            if (input != null) {
                input.close();
                input = null;
            }
        }

        /**
         * A file that cannot be opened is replaced by six zero records through initialiseHistory,
         * which also zeroes the counters and hides the history rows.
         */
        public void readhistoryfile() {

            if (openfileRead() == 0) {
                readRecords();
                closefileRead();
            }
            else {
                initialiseHistory(1);
            }
        }

        /**
         * The file is truncated first, then slots 1 to records - 1 are written in order, so
         * passing 7 writes all six cases in the order readRecords fills them.
         */
        public void writehistoryfile(int records) {

            openfile();
            for (int i = 1; i < records; ++i) {
                addRecord(tries[i], successes[i]);
            }
            closefile();
        }

        /**
         * Fills slots in file order starting at 1. A blank line is skipped before c advances and
         * takes no slot, while a line without a comma still takes one and leaves that slot as it
         * was. Example: lines "3,2", "" and "3,1" give tries[1] = 3, successes[1] = 2, tries[2] =
         * 3 and successes[2] = 1.
         */
        public void readRecords() {

            int c = 0;
            int index;
            String recordLine;

            if (input == null) {
                initialiseHistory(1);
                return;
            }
            while(input.hasNextLine()){
                recordLine = input.nextLine();

                if (recordLine.length() == 0) continue;
                ++c;
                index = recordLine.indexOf(',');
                 if (index < 0) continue;
                 // Each side of the comma is trimmed before parsing; a field that is not an
                 // integer makes parseInt throw NumberFormatException out to the caller.
                 tries[c] = Integer.parseInt(recordLine.substring(0, index).trim());
                 successes[c] = Integer.parseInt(recordLine.substring(index + 1).trim());

            }
            // Only a file with no non-empty line counts as empty and is reset; a shorter file
            // leaves the remaining slots with whatever they held before.
            if (c == 0) initialiseHistory(1);
        }

        // add one record to file
        public void addRecord(int tries1, int successes1) {
            try {
                // Nothing is written before a successful openfile. Each record becomes one line
                // such as "4,3" with the platform line separator, and a formatting error is shown
                // in a dialog instead of being thrown.
                if (output == null) return;

                output.format("%d,%d%n", tries1, successes1);
            }
            catch (Exception e) {
                JOptionPane.showMessageDialog(null, "ERROR in addRecord:\n" + e.toString());
            }
        }
    }

    /**
     * Plain holder for one case's tries and successes; the no-argument constructor starts both at
     * 0.
     */
    class HistoryRecord {
        private int tries;
        private int successes;
        public HistoryRecord() {
            this(0, 0);
        }

        public HistoryRecord(int t, int s) {
            setTries(t);
            setSuccesses(s);
        }

        public void setTries(int t) {
            tries = t;
        }

        public int getTries() {
            return tries;
        }

        public void setSuccesses(int s) {
            successes = s;
        }

        public int getSuccesses() {
            return successes;
        }
    }

    /**
     * Shared reader used by readHistoryFile, displayHistory and thenumbersToAdd. The writers in
     * Dealwritehistoryfile and initialiseHistory create their own HistoryData, which reach the
     * same file through filenameSt.
     */
    public final HistoryData history = new HistoryData();
    public void readHistoryFile() {
        history.readhistoryfile();
    }

    public void writeHistoryFile(int records) {
        history.writehistoryfile(records);
    }


    /**
     * Builds the whole frame up front: every widget is created and added here, and apart from the
     * few placed at the end each keeps zero bounds until a screen method positions it.
     */
    public NewFrame() {

        // Get parameters passed via System Properties
        level = Integer.parseInt(System.getProperty("lvl", "0"));
        // A property that is not a number makes Integer.parseInt throw and the constructor fail; a
        // missing property reads as 0.
        case1 = Integer.parseInt(System.getProperty("case", "0"));
        page = Integer.parseInt(System.getProperty("page", "0"));
        choice = Integer.parseInt(System.getProperty("choice", "0"));
        fromwhereLoader = Integer.parseInt(System.getProperty("fromwhereLoader", "0"));
        userId = Integer.parseInt(System.getProperty("usr", "0"));
        
        // Per-user file name, e.g. usr 12 gives IData2/history12.txt, which HistoryData then
        // prefixes with Files/.
        filenameSt = "IData2/history" + Integer.toString(userId) + ".txt";

        fromwhere = 1;
        // Closing the window does nothing by itself; the listener below decides, handing control
        // back through AppLauncher with the launch parameters.
        setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e)
            {
                // Both values of fromwhere take the same exit path, and any exception from it is
                // dropped.
                switch (fromwhere){
                    case 1 : try { AppLauncher.returnToEnLoaderAndExit(Iprostheto_afero2.class, level, case1, page, choice, fromwhereLoader, userId); }  catch (Exception ex) {};
                        break;
                    case 2 : try { AppLauncher.returnToEnLoaderAndExit(Iprostheto_afero2.class, level, case1, page, choice, fromwhereLoader, userId); }  catch (Exception ex) {};
                        break;
                }
            }
        });

        // ratio is 768/1366 to float precision, the height-to-width share of the design layout;
        // adjustscreen sets it again before using it.
        ratio = 0.56222546F;
        // Must run before any findIconsizes or findtheposition call, since those read xpixel and
        // ypixel, which are 0 until adjustscreen sets them.
        adjustscreen();

        // Maximum digits per input position: 1, 2, 4 and 6 take two (the answer, a written-out
        // tens part such as 30, and the tens result such as 50) and every other position takes
        // one. imagesrun lowers position 6 to one digit when the tens result is 0.
        digitsofcase[1] = 2;
        digitsofcase[2] = 2;
        digitsofcase[3] = 1;
        digitsofcase[4] = 2;
        digitsofcase[5] = 1;
        digitsofcase[6] = 2;
        digitsofcase[7] = 1;
        digitsofcase[8] = 1;
        digitsofcase[9] = 1;
        digitsofcase[10] = 1;
        digitsofcase[11] = 1;
        digitsofcase[12] = 1;
        digitsofcase[13] = 1;

        // operand pairs for additions without carry
        int n = 0;
        // Keeps pairs whose units add below 10, whose sum stays below 100, and whose units are not
        // both 0. Writing n1 = 10a+b and n2 = 10c+d, that is a+c at most 9 (36 tens pairs) and b+d
        // at most 9 without b = d = 0 (54 unit pairs), so 36 × 54 = 1944 pairs fill indices 1 to
        // 1944.
        for (int n1 = 10; n1 < 100; n1++) {
            for (int n2 = 10; (n1 + n2) < 100; n2++) {
                int monades1 = n1 % 10;
                int monades2 = n2 % 10;
                boolean withunits = !((0 == monades1) && (0 == monades2));
                boolean withoutcarry = ((monades1 + monades2) < 10);

                  if (withunits & withoutcarry) {

                    // n carries on into the subtraction loop, so its pairs start at index 1945
                    // with no gap.
                    n++;

                    number1ofoperation[n] = n1;
                    number2ofoperation[n] = n2;
                }
            }
        }

        // operand pairs for subtractions without borrowing, stored after the additions
        for (int n1 = 99; n1 > 10; n1--) {
            // Keeps pairs with n2 smaller than n1, a non-zero units digit in n1 and units that
            // need no borrow. For n1 = 10a+b with b from 1 to 9 there are (a-1)(b+1) choices with
            // smaller tens plus b with equal tens; summed this is 1944 + 405 = 2349 pairs at
            // indices 1945 to 4293, listed from the largest minuend down.
            for (int n2 = 10; n1 - n2 > 0; n2++) {
                int monades1 = n1 % 10;
                int monades2 = n2 % 10;
                boolean withunits = (monades1 > 0);
               boolean withoutborrow = ((monades1-monades2) > -1);

                  if (withunits & withoutborrow) {
                        n++;
                        number1ofoperation[n] = n1;
                        number2ofoperation[n] = n2;
                  }
            }
        }

          setVisible(true);
        setSize(screenW, screenH);

        // With no layout manager every component stays where setBounds puts it; throughout this
        // class hiding a component means moving it off-screen or giving it zero size.
        setLayout(null);

        // Each findIconsizes call sets the size for the images loaded right after it, so a new
        // image must go below the call that gives its size. Example at xpixel 1.4056 and ypixel
        // 1.3477: findIconsizes(30, 30) gives 42 by 40 pixels.
        findIconsizes(1400, 800);
        blueIcon = new ImageIcon(new ImageIcon("Files/Pic/blue.gif").getImage().getScaledInstance(xIconWidth, yIconHeight, Image.SCALE_SMOOTH));
        lightblueIcon = new ImageIcon(new ImageIcon("Files/Pic/lightblue.gif").getImage().getScaledInstance(xIconWidth, yIconHeight, Image.SCALE_SMOOTH));


        findIconsizes(30, 30);
        acceptIcon = new ImageIcon(new ImageIcon("Files/Pic/tick.gif").getImage().getScaledInstance(xIconWidth, yIconHeight, Image.SCALE_SMOOTH));
        notacceptIcon = new ImageIcon(new ImageIcon("Files/Pic/nottick.gif").getImage().getScaledInstance(xIconWidth, yIconHeight, Image.SCALE_SMOOTH));

        findIconsizes(1250, 350);
        pinakasIcon = new ImageIcon(new ImageIcon("Files/Pic/pinakas.gif").getImage().getScaledInstance(xIconWidth, yIconHeight, Image.SCALE_SMOOTH));
        findIconsizes(50, 50);
        teacherIcon = new ImageIcon(new ImageIcon("Files/Pic/teacherb.gif").getImage().getScaledInstance(xIconWidth, yIconHeight, Image.SCALE_SMOOTH));
        towriteIcon = new ImageIcon(new ImageIcon("Files/Pic/towrite.gif").getImage().getScaledInstance(xIconWidth, yIconHeight, Image.SCALE_SMOOTH));

        findIconsizes(250, 250);
        tableIcon = new ImageIcon(new ImageIcon("Files/Pic/table.gif").getImage().getScaledInstance(xIconWidth, yIconHeight, Image.SCALE_SMOOTH));
        findIconsizes(150, 177);
        flowers1Icon = new ImageIcon(new ImageIcon("Files/Pic/flowers1.gif").getImage().getScaledInstance(xIconWidth, yIconHeight, Image.SCALE_SMOOTH));
        findIconsizes(193, 177);
        flowers2Icon = new ImageIcon(new ImageIcon("Files/Pic/flowers2.gif").getImage().getScaledInstance(xIconWidth, yIconHeight, Image.SCALE_SMOOTH));

        findIconsizes(55, 45);
        byeIcon = new ImageIcon(new ImageIcon("Files/Pic/bye.gif").getImage().getScaledInstance(xIconWidth, yIconHeight, Image.SCALE_SMOOTH));
        playIcon = new ImageIcon(new ImageIcon("Files/Pic/play.gif").getImage().getScaledInstance(xIconWidth, yIconHeight, Image.SCALE_SMOOTH));
        homeIcon = new ImageIcon(new ImageIcon("Files/Pic/home.gif").getImage().getScaledInstance(xIconWidth, yIconHeight, Image.SCALE_SMOOTH));

        findIconsizes(50, 40);
        instructionsIcon = new ImageIcon(new ImageIcon("Files/Pic/instructions.gif").getImage().getScaledInstance(xIconWidth, yIconHeight, Image.SCALE_SMOOTH));



        findIconsizes(550, 110);
        TittleLabelIcon = new ImageIcon(new ImageIcon("Files/Pic/pink.gif").getImage().getScaledInstance(xIconWidth, yIconHeight, Image.SCALE_SMOOTH));

        findIconsizes(600, 70);
        TextLabelIcon = new ImageIcon(new ImageIcon("Files/Pic/textlabel.gif").getImage().getScaledInstance(xIconWidth, yIconHeight, Image.SCALE_SMOOTH));

        findIconsizes(30, 30);
        circleWIcon = new ImageIcon(new ImageIcon("Files/Pic/circleW.gif").getImage().getScaledInstance(xIconWidth, yIconHeight, Image.SCALE_SMOOTH));
        circledotIcon = new ImageIcon(new ImageIcon("Files/Pic/circledot.gif").getImage().getScaledInstance(xIconWidth, yIconHeight, Image.SCALE_SMOOTH));

        findIconsizes(50, 50);
        speakingIcon = new ImageIcon(new ImageIcon("Files/Pic/speaking.gif").getImage().getScaledInstance(xIconWidth, yIconHeight, Image.SCALE_SMOOTH));
        notspeakingIcon = new ImageIcon(new ImageIcon("Files/Pic/notspeaking.gif").getImage().getScaledInstance(xIconWidth, yIconHeight, Image.SCALE_SMOOTH));

        findIconsizes(310, 50);
        arcA1Icon = new ImageIcon(new ImageIcon("Files/Pic/thearc.gif").getImage().getScaledInstance(xIconWidth, yIconHeight, Image.SCALE_SMOOTH));
        arcA2Icon = new ImageIcon(new ImageIcon("Files/Pic/thearcb.gif").getImage().getScaledInstance(xIconWidth, yIconHeight, Image.SCALE_SMOOTH));

        findIconsizes(30, 70);
        arcB1Icon = new ImageIcon(new ImageIcon("Files/Pic/thearcV.gif").getImage().getScaledInstance(xIconWidth, yIconHeight, Image.SCALE_SMOOTH));
        arcB2Icon = new ImageIcon(new ImageIcon("Files/Pic/thearcVb.gif").getImage().getScaledInstance(xIconWidth, yIconHeight, Image.SCALE_SMOOTH));

        findIconsizes(200, 10);
        lineIcon = new ImageIcon(new ImageIcon("Files/Pic/line.gif").getImage().getScaledInstance(xIconWidth, yIconHeight, Image.SCALE_SMOOTH));

        findIconsizes(670, 60);
        answersPanelIcon = new ImageIcon(new ImageIcon("Files/Pic/answerpaneld.gif").getImage().getScaledInstance(xIconWidth, yIconHeight, Image.SCALE_SMOOTH));

        IconY = new Icon[11];
        IconG = new Icon[11];
        IconR = new Icon[11];
        // The digit images are indexed by the digit 0 to 9, matching the keypad buttons built from
        // IconY below.
        for (int i = 0; i < 10; ++i) {
            String Istring = Integer.toString(i);
            String fname = "Files/Pic/numberY" + Istring + ".gif";
            findIconsizes(54, 40);
            IconY[i] = new ImageIcon(new ImageIcon(fname).getImage().getScaledInstance(xIconWidth, yIconHeight, Image.SCALE_SMOOTH));
            fname = "Files/Pic/numberG" + Istring + ".gif";
            IconG[i] = new ImageIcon(new ImageIcon(fname).getImage().getScaledInstance(xIconWidth, yIconHeight, Image.SCALE_SMOOTH));
            fname = "Files/Pic/numberR" + Istring + ".gif";
            IconR[i] = new ImageIcon(new ImageIcon(fname).getImage().getScaledInstance(xIconWidth, yIconHeight, Image.SCALE_SMOOTH));

        }
        findIconsizes(54, 40);
        enterIcon = new ImageIcon(new ImageIcon("Files/Pic/enter.gif").getImage().getScaledInstance(xIconWidth, yIconHeight, Image.SCALE_SMOOTH));

        findIconsizes(45, 37);
        plusIcon = new ImageIcon(new ImageIcon("Files/Pic/add.gif").getImage().getScaledInstance(xIconWidth, yIconHeight, Image.SCALE_SMOOTH));
        minusIcon = new ImageIcon(new ImageIcon("Files/Pic/minus.gif").getImage().getScaledInstance(xIconWidth, yIconHeight, Image.SCALE_SMOOTH));
        equalIcon = new ImageIcon(new ImageIcon("Files/Pic/equal.gif").getImage().getScaledInstance(xIconWidth, yIconHeight, Image.SCALE_SMOOTH));

        findIconsizes(70, 50);
        numberGIcon = new ImageIcon(new ImageIcon("Files/Pic/num1G.gif").getImage().getScaledInstance(xIconWidth, yIconHeight, Image.SCALE_SMOOTH));
        numberRIcon = new ImageIcon(new ImageIcon("Files/Pic/num1R.gif").getImage().getScaledInstance(xIconWidth, yIconHeight, Image.SCALE_SMOOTH));
        numberWIcon = new ImageIcon(new ImageIcon("Files/Pic/num1W.gif").getImage().getScaledInstance(xIconWidth, yIconHeight, Image.SCALE_SMOOTH));

        findIconsizes(70, 15);
        monadesIcon = new ImageIcon(new ImageIcon("Files/Pic/monades.gif").getImage().getScaledInstance(xIconWidth, yIconHeight, Image.SCALE_SMOOTH));
        decadesIcon = new ImageIcon(new ImageIcon("Files/Pic/decades.gif").getImage().getScaledInstance(xIconWidth, yIconHeight, Image.SCALE_SMOOTH));


        playb = new JButton(playIcon);
        exitb = new JButton(byeIcon);
        homeb = new JButton(homeIcon);
        instructions1b = new JButton(instructionsIcon);
        instructions2b = new JButton(instructionsIcon);
        instructions3b = new JButton(instructionsIcon);
        instructions4b = new JButton(instructionsIcon);
        instructions5b = new JButton(instructionsIcon);

        // Buttons 0 to 9 enter the digit equal to their index and button 10 is Enter;
        // actionPerformed depends on this index-to-digit match.
        button = new JButton[11];
        for (int i = 0; i < 10; ++i) {
            button[i] = new JButton(IconY[i]);
        }
        button[10] = new JButton(enterIcon);

        // Font sizes scale with xpixel, e.g. 18 × 1.4056 gives 25 points.
        fontSize = (int) (xpixel * 18);
        historyb = new JButton("HISTORY");
        historyb.setFont(new Font("Serif", Font.PLAIN, fontSize));
        historyb.setForeground(Color.blue);
        historyb.addActionListener(this);
        newhistoryb = new JButton("CLEAR HISTORY");
        newhistoryb.setFont(new Font("Serif", Font.PLAIN, fontSize));
        newhistoryb.addActionListener(this);
        newhistoryb.setForeground(Color.blue);


        // These arrays are used from index 1, one row per history case, matching the tries and
        // successes slots.
        casePanel = new JPanel[7];
        caseLabel = new JLabel[7][3];
        numsuccessPanel = new JPanel[7];
        numsuccessLabel = new JLabel[7];
        successPanel = new JPanel[7];
        triesPanel = new JPanel[7];
        fontSize = (int) (xpixel * 14);
        for (int i = 1; i < 7; ++i) {
            for (int j = 1; j < 3; ++j) {
                caseLabel[i][j] = new JLabel();
                caseLabel[i][j].setForeground(Color.blue);
                caseLabel[i][j].setHorizontalAlignment(SwingConstants.CENTER);
                caseLabel[i][j].setVerticalAlignment(SwingConstants.CENTER);
                caseLabel[i][j].setFont(new Font("Serif", Font.BOLD, fontSize));

                numsuccessLabel[i] = new JLabel();
                numsuccessLabel[i].setForeground(Color.blue);
                numsuccessLabel[i].setHorizontalAlignment(SwingConstants.CENTER);
                numsuccessLabel[i].setVerticalAlignment(SwingConstants.CENTER);
                numsuccessLabel[i].setFont(new Font("Serif", Font.BOLD, fontSize));
            }

        }
        caseLabel[1][1].setText("SUM OF");
        caseLabel[1][2].setText("NUMBERS");
        caseLabel[2][1].setText("SUM OF");
        caseLabel[2][2].setText("TENS");
        caseLabel[3][1].setText("SUM OF");
        caseLabel[3][2].setText("UNITS");
        caseLabel[4][1].setText("DIFFERENCE");
        caseLabel[4][2].setText("OF NUMBERS");
        caseLabel[5][1].setText("DIFFRENCE");
        caseLabel[5][2].setText("OF TENS");
        caseLabel[6][1].setText("DIFFRENCE");
        caseLabel[6][2].setText("OF UNITS");

        // Bar pieces for displayHistory: triesPanel is the full-length bar and successPanel the
        // green share drawn over it.
        for (int i = 1; i < 7; ++i) {
            casePanel[i] = new JPanel();
            casePanel[i].setSize((int) (110 * xpixel), (int) (40 * ypixel));
            casePanel[i].setBackground(Color.yellow);
            numsuccessPanel[i] = new JPanel();
            numsuccessPanel[i].setSize((int) (150 * xpixel), (int) (50 * ypixel));
            numsuccessPanel[i].setBackground(Color.yellow);
            successPanel[i] = new JPanel();
            triesPanel[i] = new JPanel();
            triesPanel[i].setSize((int) (350 * xpixel), (int) (50 * ypixel));
            successPanel[i].setSize((int) (350 * xpixel), (int) (50 * ypixel));
            successPanel[i].setBackground(Color.green);
            triesPanel[i].setBackground(Color.yellow);
        }

        pinakasLabel = new JLabel(pinakasIcon);

        teacher1b = new JButton(teacherIcon);
        teacher2b = new JButton(teacherIcon);
        towrite1b = new JButton(towriteIcon);
        towrite2b = new JButton(towriteIcon);
        table1Label = new JLabel(tableIcon);
        table2Label = new JLabel(tableIcon);
        flowers1Label = new JLabel(flowers1Icon);
        flowers2Label = new JLabel(flowers2Icon);
        backgroundPanel = new JPanel();
        historyPanel = new JPanel();

        wallPanelLabel = new JLabel(lightblueIcon);
        floorPanelLabel = new JLabel(blueIcon);

        infoPanel = new JPanel();
        infoPanel.setSize((int) (250 * xpixel), (int) (30 * ypixel));
        info1Label = new JLabel(infoLabelIcon);
        info2Label = new JLabel(infoLabelIcon);
        explainPanel = new JPanel();
        explainPanel.setSize((int) (150 * xpixel), (int) (30 * ypixel));
        fontSize = (int) (15 * xpixel);
        explainLabel = new JLabel("SUCC. / TRIES");
        explainLabel.setFont(new Font("Serif", Font.BOLD, fontSize));
        explainLabel.setHorizontalAlignment(SwingConstants.CENTER);
        explainLabel.setVerticalAlignment(SwingConstants.CENTER);
        explainLabel.setForeground(Color.blue);

        TittleLabel = new JLabel(TittleLabelIcon);
        lineofTittleLabel = new JLabel[5];
        for (int i = 1; i < 5; ++i) {
            fontSize = (int) (18 * xpixel);
            lineofTittleLabel[i] = new JLabel();
            lineofTittleLabel[i].setForeground(Color.blue);
            lineofTittleLabel[i].setHorizontalAlignment(SwingConstants.CENTER);
            lineofTittleLabel[i].setVerticalAlignment(SwingConstants.CENTER);
            lineofTittleLabel[i].setFont(new Font("Serif", Font.BOLD, fontSize));
        }
        lineofTittleLabel[1].setText("ADDITION OF 2-DIGIT NUMBERS WITHOUT CARRY ");
        lineofTittleLabel[2].setText("WHEN THE RESULT IS NOT MORE THAN 100.");
        lineofTittleLabel[3].setText("SUBTRACTION OF 2-DIGIT NUMBERS WITHOUT CARRY");


        choosePanel = new JPanel();
        choosePanel.setSize((int) (450 * xpixel), (int) (40 * ypixel));
        choosePanel.setBackground(Color.pink);
        fontSize = (int) (20 * xpixel);
        textchooseLabel = new JLabel("CHOOSE ONE OR BOTH THE CASES");
        textchooseLabel.setFont(new Font("Serif", Font.BOLD, fontSize));
        textchooseLabel.setHorizontalAlignment(SwingConstants.CENTER);
        textchooseLabel.setVerticalAlignment(SwingConstants.CENTER);
        textchooseLabel.setForeground(Color.blue);

        addPanel = new JPanel();
        addPanel.setSize((int) (150 * xpixel), (int) (40 * ypixel));
        addPanel.setBackground(Color.orange);
        fontSize = (int) (20 * xpixel);
        textaddLabel = new JLabel("ADDITION");
        textaddLabel.setFont(new Font("Serif", Font.BOLD, fontSize));
        textaddLabel.setHorizontalAlignment(SwingConstants.CENTER);
        textaddLabel.setVerticalAlignment(SwingConstants.CENTER);
        textaddLabel.setForeground(Color.blue);

        minusPanel = new JPanel();
        minusPanel.setSize((int) (150 * xpixel), (int) (40 * ypixel));
        minusPanel.setBackground(Color.orange);
       acceptaddLabel = new JLabel(notacceptIcon);
       acceptminusLabel = new JLabel(notacceptIcon);
        textminusLabel = new JLabel( "SUBTRACTION");
        textminusLabel.setFont(new Font("Serif", Font.BOLD, fontSize));
        textminusLabel.setHorizontalAlignment(SwingConstants.CENTER);
        textminusLabel.setVerticalAlignment(SwingConstants.CENTER);
        textminusLabel.setForeground(Color.blue);
        circle1Label = new JLabel(circledotIcon);
        // Sound starts on, matching circle1Label starting with circledotIcon.
        withsound = true;
        circle2Label = new JLabel(circleWIcon);

            infoPanel.setBackground(Color.pink);
        additionPanel = new JPanel();
        additionPanel.setSize((int) (500 * xpixel), (int) (180 * ypixel));
        additionPanel.setBackground(Color.magenta);
        num1OfAddLabel = new JLabel(numberGIcon);
        textnum1OfAddLabel = new JLabel();
        fontSize = (int) (40 * xpixel);
        textnum1OfAddLabel.setForeground(Color.blue);
        textnum1OfAddLabel.setHorizontalAlignment(SwingConstants.CENTER);
        textnum1OfAddLabel.setVerticalAlignment(SwingConstants.CENTER);
        textnum1OfAddLabel.setFont(new Font("Serif", Font.BOLD, fontSize));

        num2OfAddLabel = new JLabel(numberGIcon);
        textnum2OfAddLabel = new JLabel();
        textnum2OfAddLabel.setForeground(Color.blue);
        textnum2OfAddLabel.setHorizontalAlignment(SwingConstants.CENTER);
        textnum2OfAddLabel.setVerticalAlignment(SwingConstants.CENTER);
        textnum2OfAddLabel.setFont(new Font("Serif", Font.BOLD, fontSize));


        plusOfAddLabel = new JLabel();
        equalOfAddLabel = new JLabel();
        lineLabel = new JLabel(lineIcon);
        monadesLabel = new JLabel(monadesIcon);
        decadesLabel = new JLabel(decadesIcon);
        answerOfAddLabel = new JLabel(numberGIcon);
        textanswerOfAddLabel = new JLabel();
        textanswerOfAddLabel.setForeground(Color.blue);
        textanswerOfAddLabel.setHorizontalAlignment(SwingConstants.CENTER);
        textanswerOfAddLabel.setVerticalAlignment(SwingConstants.CENTER);
        textanswerOfAddLabel.setFont(new Font("Serif", Font.BOLD, fontSize));

        monOfAddLabel = new JLabel(numberWIcon);
        textmonOfAddLabel = new JLabel();
        textmonOfAddLabel.setForeground(Color.blue);
        textmonOfAddLabel.setHorizontalAlignment(SwingConstants.CENTER);
        textmonOfAddLabel.setVerticalAlignment(SwingConstants.CENTER);
        textmonOfAddLabel.setFont(new Font("Serif", Font.BOLD, fontSize));

        decOfAddLabel = new JLabel(numberWIcon);
        textdecOfAddLabel = new JLabel();
        textdecOfAddLabel.setForeground(Color.blue);
        textdecOfAddLabel.setHorizontalAlignment(SwingConstants.CENTER);
        textdecOfAddLabel.setVerticalAlignment(SwingConstants.CENTER);
        textdecOfAddLabel.setFont(new Font("Serif", Font.BOLD, fontSize));


        plusOfAddLabel.setIcon(plusIcon);
        equalOfAddLabel.setIcon(equalIcon);
        answerOfAddLabel.setIcon(numberGIcon);

        mon1lastLabel = new JLabel(numberWIcon);
        dec1lastLabel = new JLabel(numberWIcon);
        fontSize = (int) (40 * xpixel);
        textmon1lastLabel = new JLabel();
        textmon1lastLabel.setForeground(Color.blue);
        textmon1lastLabel.setHorizontalAlignment(SwingConstants.CENTER);
        textmon1lastLabel.setVerticalAlignment(SwingConstants.CENTER);
        textmon1lastLabel.setFont(new Font("Serif", Font.BOLD, fontSize));
        textdec1lastLabel = new JLabel();
        textdec1lastLabel.setForeground(Color.blue);
        textdec1lastLabel.setHorizontalAlignment(SwingConstants.CENTER);
        textdec1lastLabel.setVerticalAlignment(SwingConstants.CENTER);
        textdec1lastLabel.setFont(new Font("Serif", Font.BOLD, fontSize));
        mon2lastLabel = new JLabel(numberWIcon);
        dec2lastLabel = new JLabel(numberWIcon);
        textmon2lastLabel = new JLabel();
        textmon2lastLabel.setForeground(Color.blue);
        textmon2lastLabel.setHorizontalAlignment(SwingConstants.CENTER);
        textmon2lastLabel.setVerticalAlignment(SwingConstants.CENTER);
        textmon2lastLabel.setFont(new Font("Serif", Font.BOLD, fontSize));
        textdec2lastLabel = new JLabel();
        textdec2lastLabel.setForeground(Color.blue);
        textdec2lastLabel.setHorizontalAlignment(SwingConstants.CENTER);
        textdec2lastLabel.setVerticalAlignment(SwingConstants.CENTER);
        textdec2lastLabel.setFont(new Font("Serif", Font.BOLD, fontSize));
        plus1lastLabel = new JLabel(plusIcon);
        plus2lastLabel = new JLabel(plusIcon);
        plus3lastLabel = new JLabel(plusIcon);

        arc1Label = new JLabel(arcA1Icon);
        arc2Label = new JLabel(arcA2Icon);
        speakingLabel = new JLabel(speakingIcon);
        notspeakingLabel = new JLabel(notspeakingIcon);
        answersPanelLabel = new JLabel(answersPanelIcon);


        // Add order sets stacking: with a null layout, earlier-added components paint above later
        // ones, so each text label is added before the image label it sits on and the wall and
        // floor images come last as the backdrop.
        add(playb);
        playb.addActionListener(this);
        add(exitb);
        exitb.addActionListener(this);
        add(homeb);
        homeb.addActionListener(this);
        add(instructions1b);
        instructions1b.addActionListener(this);
        add(instructions2b);
        instructions2b.addActionListener(this);
        add(instructions3b);
        instructions3b.addActionListener(this);
        add(instructions4b);
        instructions4b.addActionListener(this);
        add(instructions5b);
        instructions5b.addActionListener(this);
        teacher1b.addActionListener(this);
        teacher2b.addActionListener(this);
        towrite1b.addActionListener(this);
        towrite2b.addActionListener(this);
        add(textnum1OfAddLabel);
        add(num1OfAddLabel);
        add(textnum2OfAddLabel);
        add(num2OfAddLabel);
        add(plusOfAddLabel);
        add(equalOfAddLabel);
        add(lineLabel);
        add(monadesLabel);
        add(decadesLabel);
        add(textanswerOfAddLabel );
        add(answerOfAddLabel);
        // Each clickable label gets its own theMouseListener instance; all of them read and write
        // the same outer fields.
        answerOfAddLabel.addMouseListener( new theMouseListener());
        add(textmonOfAddLabel);
        add(monOfAddLabel);
        monOfAddLabel.addMouseListener( new theMouseListener());
        add(textdecOfAddLabel);
        add(decOfAddLabel);
        decOfAddLabel.addMouseListener( new theMouseListener());
        add(plus1lastLabel);
        add(plus2lastLabel);
        add(plus3lastLabel);
        add(arc1Label);
        add(arc2Label);
        add(speakingLabel);
        add(notspeakingLabel);
        add(textmon1lastLabel);
        add(mon1lastLabel);
        mon1lastLabel.addMouseListener( new theMouseListener());
        add(textdec1lastLabel);
        add(dec1lastLabel);
        dec1lastLabel.addMouseListener( new theMouseListener());
        add(textmon2lastLabel);
        add(mon2lastLabel);
        mon2lastLabel.addMouseListener( new theMouseListener());
        add(textdec2lastLabel);
        add(dec2lastLabel);
        dec2lastLabel.addMouseListener( new theMouseListener());

        // Every keypad button reports to actionPerformed, which recovers its digit from its index
        // in button.
        for (int i = 0; i < 11; ++i) {
            add(button[i]);
            button[i].addActionListener(this);
        }
        add(additionPanel);
        add(answersPanelLabel);
        for (int i = 1; i < 7; ++i) {
            for (int j = 1; j < 3; ++j) {
                add(caseLabel[i][j]);
            }
            add(casePanel[i]);
            add(numsuccessLabel[i]);
            add(numsuccessPanel[i]);
            add(successPanel[i]);
            add(triesPanel[i]);
        }
        add(historyb);
        add(newhistoryb);
        add(info1Label);
        add(info2Label);
        add(infoPanel );
        add(explainLabel);
        add(explainPanel);
        for (int i = 1; i < 5; ++i) {
            add(lineofTittleLabel[i]);
        }
        add(TittleLabel);
        add(circle1Label);
        circle1Label.addMouseListener( new theMouseListener());
        add(circle2Label);
        circle2Label.addMouseListener( new theMouseListener());

        add(textchooseLabel);
        add(choosePanel);
        add(textaddLabel);
        add(addPanel);
        add(textminusLabel);
        add(minusPanel);
        add(acceptaddLabel);
        acceptaddLabel.addMouseListener( new theMouseListener());
        add(acceptminusLabel);
        acceptminusLabel.addMouseListener( new theMouseListener());
        add(backgroundPanel);

        add(historyPanel);

        add(teacher1b);
        add(teacher2b);
        add(towrite1b);
        add(towrite2b);

        add(flowers1Label);
        add(flowers2Label);
        add(table1Label);
        add(table2Label);
        add(pinakasLabel);

        add(wallPanelLabel);
        add(floorPanelLabel);

        // Only launches with fromwhereLoader 7 or 4 open the choice screen; any other value hands
        // control straight back through AppLauncher.
        if ((fromwhereLoader == 7) || (fromwhereLoader == 4)) {
            screenForChoices();
            findtheposition(20, 0, 60, 50);
            playb.setBounds(xpos, ypos, xwidth, yheight);
            findtheposition(85, 0, 60, 50);
            exitb.setBounds(xpos, ypos, xwidth, yheight);

            findtheposition(400, 0, 50, 50);
            speakingLabel.setBounds(xpos, ypos, xwidth, yheight);
            findtheposition(460, 10, 30, 30);
            circle1Label.setBounds(xpos, ypos, xwidth, yheight);

            findtheposition(500, 0, 50, 50);
            notspeakingLabel.setBounds(xpos, ypos, xwidth, yheight);
            findtheposition(560, 10, 30, 30);
            circle2Label.setBounds(xpos, ypos, xwidth, yheight);

            // Play stays disabled until at least one operation is ticked, which theMouseListener
            // tracks in sellectedoperation.
            playb.setEnabled(false);
            sellectedoperation = 0;
            firsttime = true;
        } else {
            try {
                AppLauncher.returnToEnLoaderAndExit(Iprostheto_afero2.class, level, case1, page, choice, fromwhereLoader, userId);
            } catch (Exception ex) {
            }
        }

    }

    /**
     * Fits the 1366 by 768 design into the screen while keeping its proportion, then shrinks the
     * height to 96%; xpixel and ypixel are the resulting frame size divided by the design size.
     */
    public void adjustscreen() {

        ratio = 0.56222546F;
        Dimension dim = Toolkit.getDefaultToolkit().getScreenSize();
        int screenW0 = dim.width;
        int screenH0 = dim.height;
        float screenratio = (float) screenH0 / screenW0;
        float widthperheight = 1366 / 768.0F;
        // When the screen is relatively wider than the layout, height decides. Example 2560 by
        // 1080: screenratio is 0.42, screenW = (int)(1.7786 × 1080) = 1920 and screenH =
        // (int)(0.96 × 1080) = 1036.
        if (screenratio < ratio) {

            screenH = screenH0;
            screenW = (int) (widthperheight * screenH);
            screenH = (int) (0.96 * screenH);

            xpixel = screenW / 1366.0F;
            ypixel = screenH / 768.0F;
        } else {
            // Relatively taller screens: width decides. On 1920 by 1080 the screen share 0.5625 is
            // not below 0.5622, so screenW = 1920, screenH = (int)(0.96 × 1079) = 1035, xpixel ≈
            // 1.4056 and ypixel ≈ 1.3477.
            screenW = screenW0;
            screenH = (int) (ratio * screenW);
            screenH = (int) (0.96 * screenH);
            xpixel = screenW / 1366.0F;
            ypixel = screenH / 768.0F;

        }

    }

    /**
     * Handles clicks on labels: the two tick labels toggle the operation choice, the two circles
     * toggle sound, and the number boxes select the input position for the digit buttons. Only
     * mouseClicked has a body.
     */
    class theMouseListener extends MouseInputAdapter {

        public theMouseListener() {
            super();
        }

        /**
         * Every source test runs on its own; a click matches at most one label.
         */
        public void mouseClicked(
                MouseEvent event) {
            // Addition is unticked when sellectedoperation is 0 or 2, so ticking adds 1 and
            // unticking subtracts it. Example: both ticked (3), untick addition gives 2 and play
            // stays enabled; play is disabled only on reaching 0.
            if  (event.getSource() == acceptaddLabel ){
                if ((sellectedoperation == 0) || (sellectedoperation == 2)){
                    acceptaddLabel.setIcon(acceptIcon);
                    sellectedoperation = sellectedoperation + 1;
                    playb.setEnabled(true);
                }
                else {
                    acceptaddLabel.setIcon(notacceptIcon);
                    sellectedoperation = sellectedoperation - 1;
                    if (sellectedoperation == 0) {
                        playb.setEnabled(false);
                    }
                }
            }
            // Subtraction uses the value 2 the same way, unticked when sellectedoperation is 0 or
            // 1.
            if  (event.getSource() == acceptminusLabel ){
                if ((sellectedoperation == 0) || (sellectedoperation == 1)){
                    acceptminusLabel.setIcon(acceptIcon);
                    sellectedoperation = sellectedoperation + 2;
                    playb.setEnabled(true);
                }
                else {
                    acceptminusLabel.setIcon(notacceptIcon);
                    sellectedoperation = sellectedoperation - 2;
                    if (sellectedoperation == 0) {
                        playb.setEnabled(false);
                    }
                }
            }


            // Selecting the answer box enables the keypad and Enter, points postowrite at 1 and
            // removes its last digit through deletedigit, so each further click erases one more
            // digit; changeallLabelscolor then re-marks the other boxes.
            if  (event.getSource() == answerOfAddLabel ){
                   buttonsenabled();
                   button[10].setEnabled(true);
                   postowrite = 1;
                   deletedigit();
                   changeallLabelscolor();
                   answerOfAddLabel.setIcon(numberGIcon);
            }
           // Form boxes react only in the writing modes. The same label selects a position in 2 to
           // 5 for write1 (thepro 3) and 8 to 11 for write2 (thepro 4), because the two forms
           // check different values; Enter is disabled while one of these boxes is selected.
           if  ((event.getSource() == dec1lastLabel ) & towrite)    {
               buttonsenabled();
               if (thepro == 3) postowrite = 2;
               if (thepro == 4) postowrite = 8;
               deletedigit();
               changeallLabelscolor();
              if (thepro != 1) button[10].setEnabled(false);
               dec1lastLabel.setIcon(numberGIcon);
            }
            if  ((event.getSource() == mon1lastLabel ) & towrite)    {
                buttonsenabled();
                if (thepro == 3) postowrite = 3;
                if (thepro == 4) postowrite = 9;
                deletedigit();
                changeallLabelscolor();
                if (thepro != 1) button[10].setEnabled(false);
                mon1lastLabel.setIcon(numberGIcon);
            }
            if  ((event.getSource() == dec2lastLabel ) & towrite)    {
                buttonsenabled();
                if (thepro == 3) postowrite = 4;
                if (thepro == 4) postowrite = 10;
                deletedigit();
                changeallLabelscolor();
                if (thepro != 1) button[10].setEnabled(false);
                dec2lastLabel.setIcon(numberGIcon);
            }
            if  ((event.getSource() == mon2lastLabel ) & towrite)    {
                buttonsenabled();
                if (thepro == 3) postowrite = 5;
                if (thepro == 4) postowrite = 11;
                deletedigit();
                changeallLabelscolor();
                if (thepro != 1) button[10].setEnabled(false);
                mon2lastLabel.setIcon(numberGIcon);
            }

            // Result boxes are not clickable in the expanded teacher mode. write1 maps them to 6
            // and 7, while the column teacher mode and write2 share 12 and 13, which take one
            // digit each.
            if  ((event.getSource() == decOfAddLabel ) & (thepro != 1))    {
                    buttonsenabled();
                    if (thepro == 3)  postowrite = 6;
                    if ((thepro == 2) || (thepro == 4))   postowrite = 12;
                    deletedigit();
                    changeallLabelscolor();
                if (thepro != 1) button[10].setEnabled(false);
                decOfAddLabel.setIcon(numberGIcon);
            }
            if  ((event.getSource() == monOfAddLabel ) & (thepro != 1))    {
                buttonsenabled();
                if (thepro == 3)  postowrite = 7;
                if ((thepro == 2) || (thepro == 4))   postowrite = 13;
                deletedigit();
                changeallLabelscolor();
                if (thepro != 1) button[10].setEnabled(false);
                monOfAddLabel.setIcon(numberGIcon);
            }
            // circle1Label and circle2Label work as a two-choice pair: whichever is clicked gets
            // circledotIcon and sets withsound.
            if  (event.getSource() == circle1Label )    {
                circle1Label.setIcon(circledotIcon);
                circle2Label.setIcon(circleWIcon);
                withsound = true;
            }

            if  (event.getSource() == circle2Label )    {
                circle1Label.setIcon(circleWIcon);
                circle2Label.setIcon(circledotIcon);
                withsound = false;
            }

        }

        public void mousePressed(
                MouseEvent event) {
        }

        public void mouseReleased(
                MouseEvent event) {
        }

        public void mouseEntered(
                MouseEvent event) {
        }

        public void mouseExited(
                MouseEvent event) {
        }


    }


    /**
     * Removes the last digit of the selected position and rebuilds its text from what is left.
     * Example: position 1 holding 5 and 9 keeps 5 and shows "5". The box then gets numberGIcon,
     * the image used for the selected box.
     */
    public void deletedigit() {
        // An empty position loses nothing, but its text and image are still redrawn.
        if ( alldigits[postowrite] > 0) {
            thedigit[postowrite][alldigits[postowrite]] = -1;
            alldigits[postowrite]--;
        }
        String thestring = "";
        for (int i = 1; i < 3; ++i) {
            if (thedigit[postowrite][i] > -1)  thestring = thestring + Integer.toString(thedigit[postowrite][i]);
        }
        writenumber(thestring);
        switch (postowrite) {
            case 1: answerOfAddLabel.setIcon(numberGIcon);
                break;
            case 2: dec1lastLabel.setIcon(numberGIcon);
                break;
            case 3: mon1lastLabel.setIcon(numberGIcon);
                break;
            case 4: dec2lastLabel.setIcon(numberGIcon);
                break;
            case 5: mon2lastLabel.setIcon(numberGIcon);
                break;
            case 6: decOfAddLabel.setIcon(numberGIcon);
                break;
            case 7: monOfAddLabel.setIcon(numberGIcon);
                break;
            case 8: dec1lastLabel.setIcon(numberGIcon);
                break;
            case 9: mon1lastLabel.setIcon(numberGIcon);
                break;
            case 10: dec2lastLabel.setIcon(numberGIcon);
                break;
            case 11: mon2lastLabel.setIcon(numberGIcon);
                break;
            case 12: decOfAddLabel.setIcon(numberGIcon);
                break;
            case 13: monOfAddLabel.setIcon(numberGIcon);
                break;
        }
        // The stored text is what changeallLabelscolor later tests for emptiness.
        stofposition[postowrite] = thestring;
    }

    /**
     * Shows the text in the box of the selected position; only the answer box is checked here,
     * while form boxes wait for changecolor once they are full.
     */
    public void writenumber( String thestring) {
        // The flag is cleared on every write, so correcting a box also clears an earlier mark.
        iswrong[postowrite] = false;
        switch (postowrite) {
            case 1: textanswerOfAddLabel.setText( thestring);
                // The answer box is compared with the result at either digit count. Example with
                // result 59: "5" alone is flagged, "59" clears the flag and "58" sets it; for a
                // result of 7 a single 7 passes.
                if ( ( alldigits[1] == 2)  && ( (10 * thedigit[postowrite][1] + thedigit[postowrite][2]) != theRezult )) iswrong[postowrite] = true;
                if ( ( alldigits[1] == 1)  && ( thedigit[postowrite][1] != theRezult )) iswrong[postowrite] = true;
                break;
            case 2: textdec1lastLabel.setText( thestring);
                break;
            case 3: textmon1lastLabel.setText( thestring);
                break;
            case 4: textdec2lastLabel.setText( thestring);
                break;
            case 5: textmon2lastLabel.setText( thestring);
                break;
            case 6: textdecOfAddLabel.setText( thestring);
                break;
            case 7: textmonOfAddLabel.setText( thestring);
                break;
            case 8: textdec1lastLabel.setText( thestring);
                break;
            case 9: textmon1lastLabel.setText( thestring);
                break;
            case 10: textdec2lastLabel.setText( thestring);
                break;
            case 11: textmon2lastLabel.setText( thestring);
                break;
            case 12: textdecOfAddLabel.setText( thestring);
                break;
            case 13: textmonOfAddLabel.setText( thestring);
                break;
        }
    }

    /**
     * Checks a form box once it holds its full digit count and marks it with numberRIcon and
     * iswrong when it differs; a matching box keeps its image. Positions 2 and 4 expect the tens
     * written out, e.g. 3 then 0 for 34 since 10 × 3 = 30, while positions 8 to 13 expect single
     * digits.
     */
    public void changecolor() {
        switch (postowrite) {

            case 2: if ( (10 * decades1ofOp) != (10 * thedigit[postowrite][1] + thedigit[postowrite][2]) ) {
                dec1lastLabel.setIcon(numberRIcon);
                iswrong[postowrite] = true;
            }
                break;
            case 3: if (monades1ofOp != thedigit[postowrite][1]) {
                mon1lastLabel.setIcon(numberRIcon);
                iswrong[postowrite] = true;
            }
                break;
            case 4: if ( (10 * decades2ofOp) != (10 * thedigit[postowrite][1] + thedigit[postowrite][2]) ) {
                dec2lastLabel.setIcon(numberRIcon);
                iswrong[postowrite] = true;
            }
                break;
            case 5: if (monades2ofOp != thedigit[postowrite][1]) {
                mon2lastLabel.setIcon(numberRIcon);
                iswrong[postowrite] = true;
            }
                break;
            case 6:{
                // Position 6 takes two digits unless the tens result is 0, so for 34 + 25 it
                // expects 5 then 0 making 50 = 10 × 5, and for 35 - 32 a single 0.
                if (digitsofcase[6] == 2) {
                    if ((10 * theDecRezult) != (10 * thedigit[postowrite][1] + thedigit[postowrite][2])) {
                        decOfAddLabel.setIcon(numberRIcon);
                        iswrong[postowrite] = true;
                    }
                }else{
                    if (theDecRezult != thedigit[postowrite][1]) {
                        decOfAddLabel.setIcon(numberRIcon);
                        iswrong[postowrite] = true;
                    }

                }
            }
                break;

            case 7:
                if (theMonRezult != thedigit[postowrite][1]) {
                monOfAddLabel.setIcon(numberRIcon);
                iswrong[postowrite] = true;
            }
                break;

            // The column form holds bare digits, so 34 expects 3 in the tens box and 4 in the
            // units box.
            case 8: if ( decades1ofOp != thedigit[postowrite][1]) {
                dec1lastLabel.setIcon(numberRIcon);
                iswrong[postowrite] = true;
            }
                break;
            case 9: if (monades1ofOp != thedigit[postowrite][1]) {
                mon1lastLabel.setIcon(numberRIcon);
                iswrong[postowrite] = true;
            }
                break;
            case 10: if ( decades2ofOp != thedigit[postowrite][1]) {
                dec2lastLabel.setIcon(numberRIcon);
                iswrong[postowrite] = true;
            }
                break;
            case 11: if (monades2ofOp != thedigit[postowrite][1]) {
                mon2lastLabel.setIcon(numberRIcon);
                iswrong[postowrite] = true;
            }
                break;
            case 12: if (theDecRezult != thedigit[postowrite][1]) {
                decOfAddLabel.setIcon(numberRIcon);
                iswrong[postowrite] = true;
            }
                break;
            case 13: if (theMonRezult != thedigit[postowrite][1]) {
                monOfAddLabel.setIcon(numberRIcon);
                iswrong[postowrite] = true;
            }
                break;
        }
    }

    /**
     * Redraws the boxes of the current mode after the selection moves, reading only iswrong,
     * stofposition and digit counts. Empty boxes get numberWIcon. The answer box gets numberRIcon
     * when flagged, and also when another box is selected while it holds one digit that is not the
     * result: with result 59 and only 5 typed, clicking a form box marks the answer.
     */
    public void changeallLabelscolor() {
        if (thepro == 2) {
            if (iswrong[1]) answerOfAddLabel.setIcon(numberRIcon);
            else answerOfAddLabel.setIcon(numberWIcon);
            if ((postowrite != 1) & (alldigits[1] == 1) & (thedigit[1][1] != theRezult)) answerOfAddLabel.setIcon(numberRIcon);
            // == compares identity here. It matches because every empty stofposition entry is the
            // "" literal itself, set in imagesrun or initialisemethod or built from "" with no
            // digit appended, and equal literals are one interned object.
            if (stofposition[12] == "") decOfAddLabel.setIcon(numberWIcon);
            if (stofposition[13] == "") monOfAddLabel.setIcon(numberWIcon);
        }
        if (thepro == 3) {
            if (iswrong[1]) answerOfAddLabel.setIcon(numberRIcon);
            else answerOfAddLabel.setIcon(numberWIcon);
            if ((postowrite != 1) & (alldigits[1] == 1) & (thedigit[1][1] != theRezult)) answerOfAddLabel.setIcon(numberRIcon);

            if (iswrong[2]) dec1lastLabel.setIcon(numberRIcon);
            else if (stofposition[2] == "") dec1lastLabel.setIcon(numberWIcon);
            else dec1lastLabel.setIcon(numberGIcon);
            // A written-out tens box needs two digits, so leaving it with one marks it wrong even
            // though changecolor never ran for it.
            if ((postowrite != 2) & (alldigits[2] == 1)) dec1lastLabel.setIcon(numberRIcon);
            if (stofposition[3] == "") mon1lastLabel.setIcon(numberWIcon);

            if (iswrong[4]) dec2lastLabel.setIcon(numberRIcon);
            else if (stofposition[4] == "") dec2lastLabel.setIcon(numberWIcon);
            else dec2lastLabel.setIcon(numberGIcon);
            if ((postowrite != 4) & (alldigits[4] == 1)) dec2lastLabel.setIcon(numberRIcon);
            if (stofposition[5] == "") mon2lastLabel.setIcon(numberWIcon);

            if (iswrong[6]) decOfAddLabel.setIcon(numberRIcon);
            else if (stofposition[6] == "") decOfAddLabel.setIcon(numberWIcon);
            else decOfAddLabel.setIcon(numberGIcon);
            // The same one-digit rule applies to the tens result box only when it expects two
            // digits.
            if ((postowrite != 6) & (alldigits[6] == 1) & (digitsofcase[6] == 2)) decOfAddLabel.setIcon(numberRIcon);
            if (stofposition[7] == "") monOfAddLabel.setIcon(numberWIcon);
        }
        // In write2 empty boxes go back to numberWIcon and filled ones keep the image changecolor
        // gave them.
        if (thepro == 4) {
            if (iswrong[1]) answerOfAddLabel.setIcon(numberRIcon);
            else answerOfAddLabel.setIcon(numberWIcon);
            if ((postowrite != 1) & (alldigits[1] == 1) & (thedigit[1][1] != theRezult)) answerOfAddLabel.setIcon(numberRIcon);
            if (stofposition[8] == "") dec1lastLabel.setIcon(numberWIcon);
            if (stofposition[9] == "") mon1lastLabel.setIcon(numberWIcon);
            if (stofposition[10] == "") dec2lastLabel.setIcon(numberWIcon);
            if (stofposition[11] == "") mon2lastLabel.setIcon(numberWIcon);
            if (stofposition[12] == "") decOfAddLabel.setIcon(numberWIcon);
            if (stofposition[13] == "") monOfAddLabel.setIcon(numberWIcon);
        }
    }

    /**
     * Dispatches every button by source. Instruction, digit and help buttons are ignored while
     * wait is set; history, play, home and exit respond at any time.
     */
    public void actionPerformed(ActionEvent event) {
        if (event.getSource() == historyb) {
            clearHistoryDisplay(1);
            displayHistory();
        }
        if (event.getSource() == newhistoryb) {
            clearHistoryDisplay(1);
            initialiseHistory(1);
        }

        if (event.getSource() == playb) {
            fromwhere = 2;
            prepareScreenForplay();
            clearscreenForPlay();
            // prepareScreenForplay enables play and home, so disabling them has to come after it;
            // clearScreenOfplay1 enables them again when the round ends.
            playb.setEnabled(false);
            homeb.setEnabled(false);
        }
        if (event.getSource() == homeb) {
            fromwhere = 1;
            screenForChoices();
        }
        if (event.getSource() == exitb) {
            try { AppLauncher.returnToEnLoaderAndExit(Iprostheto_afero2.class, level, case1, page, choice, fromwhereLoader, userId); }  catch (Exception ex) {};
        }
        // Each instruction button sets wait before starting its thread, so a second press cannot
        // start another clip; giveinstructions picks the clip from theinstruction and clears wait
        // when done.
        if ((!wait) && (event.getSource() == instructions1b)) {
            wait = true;
            theinstruction = 1;
            giveinstructions giveinstructions1 = new giveinstructions();
            new Thread(giveinstructions1).start();
        }
        if ((!wait) && (event.getSource() == instructions2b)) {
            wait = true;
            theinstruction = 2;
            giveinstructions giveinstructions1 = new giveinstructions();
            new Thread(giveinstructions1).start();
        }
        if ((!wait) && (event.getSource() == instructions3b)) {
            wait = true;
            theinstruction = 3;
            giveinstructions giveinstructions1 = new giveinstructions();
            new Thread(giveinstructions1).start();
        }
        if ((!wait) && (event.getSource() == instructions4b)) {
            wait = true;
            theinstruction = 4;
            giveinstructions giveinstructions1 = new giveinstructions();
            new Thread(giveinstructions1).start();
        }
        if ((!wait) && (event.getSource() == instructions5b)) {
            wait = true;
            theinstruction = 5;
            giveinstructions giveinstructions1 = new giveinstructions();
            new Thread(giveinstructions1).start();
        }

        // A digit press appends to the selected position until its digitsofcase limit; further
        // presses and Enter only redraw the text. With postowrite 0 the limit is 0, so presses
        // before a box is chosen change nothing visible.
        for (int i = 0; i < 11; ++i) {
            if ((!wait) && (event.getSource() == button[i])) {
               if ((i < 10) && (alldigits[postowrite] < digitsofcase[postowrite])) {
                    alldigits[postowrite]++;
                    thedigit[postowrite][alldigits[postowrite]] = i;
                }
                // The text is rebuilt from slots 1 and 2, skipping -1, after every key, Enter
                // included.
                String thestring = "";
                for (int ii = 1; ii < 3; ++ii) {
                    if (thedigit[postowrite][ii] > -1)  thestring = thestring + Integer.toString(thedigit[postowrite][ii]);
                }
               writenumber(thestring);
                stofposition[postowrite] = thestring;
                answerisgiven = true;

                // Form boxes are checked as soon as they are full; the answer box is checked only
                // through writenumber and Enter.
                if ((postowrite > 1) & (i < 10)) {
                   if (alldigits[postowrite] == digitsofcase[postowrite]) changecolor();
                }
                // Only Enter on the answer box submits, once it holds a digit; selecting any other
                // box in a help or writing mode disables Enter.
                if ((postowrite == 1) & (i == 10) & (alldigits[1] > 0)) {
                   // theAnswer comes from the typed text, e.g. 5 then 9 gives 59, and the ending
                   // thread compares it with theRezult.
                   theAnswer = Integer.valueOf(thestring);
                    ending ending1 = new ending();
                    new Thread(ending1).start();
                 }
            }
        }


   // teacher1b runs the expanded worked example. Enter stays on for the answer box, instructions5b
   // is held off until the example ends, and hastakenhelp makes a later correct answer add no
   // tries or successes.
   if ((!wait) && (event.getSource() == teacher1b)) {
       towrite = false;
        thepro = 1;
        postowrite = 1;
       instructions5b.setEnabled(false);
       wait = true;
       button[10].setEnabled(true);
       teacher1method teacher1method1 = new teacher1method();
       new Thread(teacher1method1).start();
       hastakenhelp = true;
    }

       // teacher2b shows the column form with empty result boxes; with postowrite 0 and Enter
       // disabled, the user has to click a box before typing.
       if ((!wait) && (event.getSource() == teacher2b)) {
           towrite = false;
           thepro = 2;
           postowrite = 0;
           button[10].setEnabled(false);
       instructions5b.setEnabled(false);
        wait = true;
        teacher2method teacher2method1 = new teacher2method();
        new Thread(teacher2method1).start();
       hastakenhelp = true;
    }

    // towrite1b and towrite2b open empty forms to fill in; they leave hastakenhelp alone, so a
    // correct answer still counts.
    if ((!wait) && (event.getSource() == towrite1b)) {
        towrite = true;
        thepro = 3;
        postowrite = 0;
        button[10].setEnabled(false);
        wait = true;
        write1 write11 = new write1();
        new Thread(write11).start();
    }

    if ((!wait) && (event.getSource() == towrite2b)) {
        towrite = true;
        thepro = 4;
        postowrite = 0;
        button[10].setEnabled(false);
        wait = true;
        write2 write21 = new write2();
        new Thread(write21).start();
    }

}

    /**
     * Converts a rectangle in 1366 by 768 design units into frame pixels, truncating each part.
     * Example at xpixel 1.4056 and ypixel 1.3477: (20, 0, 60, 50) becomes x 28, y 0, width 84 and
     * height 67.
     */
    public void findtheposition(int x, int y, int lengthx, int lengthy) {
        xpos = (int) (x * xpixel);
        ypos = (int) (y * ypixel);
        xwidth = (int) (lengthx * xpixel);
        yheight = (int) (lengthy * ypixel);
    }

    /**
     * Same scaling for image sizes only, written to xIconWidth and yIconHeight.
     */
    public void  findIconsizes(int lengthx, int lengthy) {
        xIconWidth = (int) (lengthx * xpixel);
        yIconHeight = (int) (lengthy * ypixel);
    }

    /**
     * Lays out one new exercise in steps with short pauses: first operand, sign, second operand,
     * equals sign and an empty answer box. It then re-enables input and clears the wait flag that
     * imagesrun set; the round starts with postowrite 1, so digits go straight into the answer
     * box.
     */
    class writeaddition implements Runnable {

        public void run() {
            int  xpos1 , ypos1 , buttonheight , buttonlength , buttonx , buttony ;

            xpos1 = (int) (350 * xpixel);
            ypos1 = (int) (610 * ypixel);
            buttonlength = (int) (54 * xpixel);
            buttonheight = (int) (40 * ypixel);
            // Keypad buttons start at design x 350 and y 595, each a further buttonx to the right;
            // at xpixel 1 the Enter button (i = 10) sits at x 350 + 590 = 940.
            buttonx = (int) (59 * xpixel);
            buttony = (int) (-15 * ypixel);
            try {
                for (int i = 0; i < 11; ++i) {
                    button[i].setBounds(xpos1 + (i * buttonx), ypos1 + buttony, buttonlength, buttonheight);
                }
                // The keypad stays disabled while the row is drawn and comes back once any
                // first-round prompt is done.
                buttonsnotenabled();

                findtheposition(338, 585, 670, 60);
                answersPanelLabel.setBounds(xpos, ypos, xwidth, yheight);
                findtheposition(330, 103, 430, 70);
                additionPanel.setBounds(xpos, ypos, xwidth, yheight);
                Thread.sleep(500);

                findtheposition(350, 113, 70, 50);
                num1OfAddLabel.setBounds(xpos, ypos, xwidth, yheight);

                textnum1OfAddLabel.setText(Integer.toString(number1ofOp));
                textnum1OfAddLabel.setBounds(xpos, ypos, xwidth, yheight);
                Thread.sleep(100);

                findtheposition(440, 118, 45, 38);
                plusOfAddLabel.setBounds(xpos, ypos, xwidth, yheight);
                // theoperation 1 shows plusIcon and any other value minusIcon.
                if (theoperation == 1)
                    plusOfAddLabel.setIcon(plusIcon);
                else plusOfAddLabel.setIcon(minusIcon);
                Thread.sleep(100);

                findtheposition(505, 113, 70, 50);
                num2OfAddLabel.setBounds(xpos, ypos, xwidth, yheight);

                textnum2OfAddLabel.setText(Integer.toString(number2ofOp));
                textnum2OfAddLabel.setBounds(xpos, ypos, xwidth, yheight);
                Thread.sleep(100);

                findtheposition(595, 118, 45, 38);
                equalOfAddLabel.setBounds(xpos, ypos, xwidth, yheight);
                Thread.sleep(100);

                findtheposition(665, 113, 70, 50);
                answerOfAddLabel.setBounds(xpos, ypos, xwidth, yheight);
                textanswerOfAddLabel.setBounds(xpos, ypos, xwidth, yheight);
                answerOfAddLabel.setIcon(numberGIcon);
                textanswerOfAddLabel.setText("");
                Thread.sleep(100);
                findtheposition(140, 480, 50, 40);
                instructions1b.setBounds(xpos, ypos, xwidth, yheight);
                findtheposition(290, 480, 50, 40);
                instructions2b.setBounds(xpos, ypos, xwidth, yheight);
                findtheposition(1020, 480, 50, 40);
                instructions3b.setBounds(xpos, ypos, xwidth, yheight);
                findtheposition(1170, 480, 50, 40);
                instructions4b.setBounds(xpos, ypos, xwidth, yheight);

                // The prompt clip plays only once, on the first round with sound on: firsttime is
                // cleared only inside this branch, so it stays true while sound is off.
                if (withsound & firsttime) {
                    Sound.play("Files/Sounds/writeanswerorbuttons.wav");
                    Thread.sleep(3200);
                    firsttime = false;
                }

                buttonsenabled();

                instructions1b.setEnabled(true);
                instructions2b.setEnabled(true);
                instructions3b.setEnabled(true);
                instructions4b.setEnabled(true);
                teacher1b.setEnabled(true);
                teacher2b.setEnabled(true);
                towrite1b.setEnabled(true);
                towrite2b.setEnabled(true);
                button[10].setEnabled(true);
                wait = false;

            } catch (Exception e) {
            }
        }
    }

    /**
     * Plays the clip chosen by theinstruction with every input disabled, waiting a fixed time per
     * clip, then re-enables them. instructions5b comes back only in the writing modes, where
     * towrite is set.
     */
    class giveinstructions implements Runnable {

        public void run() {
            try {
                wait = true;
                buttonsnotenabled();
                instructions1b.setEnabled(false);
                instructions2b.setEnabled(false);
                instructions3b.setEnabled(false);
                instructions4b.setEnabled(false);
                instructions5b.setEnabled(false);
                teacher1b.setEnabled(false);
                towrite1b.setEnabled(false);
                teacher2b.setEnabled(false);
                towrite2b.setEnabled(false);

                Thread.sleep(100);
                if (theinstruction == 1) {
                    Sound.play("Files/Sounds/towritenumberwithenter.wav");
                    Thread.sleep(7200);
                }
                if (theinstruction == 2) {
                    Sound.play("Files/Sounds/todelete.wav");
                    Thread.sleep(3300);
                }
                if (theinstruction == 3) {
                    Sound.play("Files/Sounds/helpfromteachers.wav");
                    Thread.sleep(3000);
                }
                if (theinstruction == 4) {
                    Sound.play("Files/Sounds/toworkliketeachers.wav");
                    Thread.sleep(4000);
                }
                if (theinstruction == 5) {
                    Sound.play("Files/Sounds/towriteat.wav");
                    Thread.sleep(7000);
                }

                buttonsenabled();
                instructions1b.setEnabled(true);
                instructions2b.setEnabled(true);
                instructions3b.setEnabled(true);
                instructions4b.setEnabled(true);
                if (towrite) instructions5b.setEnabled(true);
                teacher1b.setEnabled(true);
                teacher2b.setEnabled(true);
                towrite1b.setEnabled(true);
                towrite2b.setEnabled(true);
                wait = false;

            } catch (Exception ex) {
          }
            // wait is cleared again after the catch so an interrupted sleep still frees the
            // buttons.
            wait = false;
       }
    }

    /**
     * Runs after a wrong answer, with wait already set by ending: it holds some buttons off during
     * the clip and then frees input. The answer box keeps its digits, so the user can edit them
     * and press Enter again.
     */
    class wrongAnswerAction implements Runnable {

        public void run() {
            try {
                teacher1b.setEnabled(false);
                towrite1b.setEnabled(false);
                instructions1b.setEnabled(false);
                instructions2b.setEnabled(false);
                Sound.play("Files/Sounds/tryagain.wav");
                Thread.sleep(1100);
            } catch (Exception ex) {
            }
            wait = false;
            instructions1b.setEnabled(true);
            instructions2b.setEnabled(true);
            if (towrite) instructions3b.setEnabled(true);
            teacher1b.setEnabled(true);
            towrite1b.setEnabled(true);
        }
    }

    /**
     * Toggles all eleven keypad buttons, Enter included; callers that want Enter in another state
     * set button[10] after calling this or buttonsnotenabled.
     */
    public void buttonsenabled() {
        for (int i = 0; i < 11; ++i) {
            button[i].setEnabled(true);
        }
    }


    public void buttonsnotenabled() {
        for (int i = 0; i < 11; ++i) {
            button[i].setEnabled(false);
        }
    }

    /**
     * Shows the expanded method for the current pair. For 34 + 25 it lays out 30 + 4 + 20 + 5,
     * links the tens and the units with arcs, then fills 50 and 9 as the partial results, calling
     * Sound.play with a clip for each part when sound is on. The answer box is left empty for the
     * user, and everything is re-enabled at the end.
     */
    class teacher1method implements Runnable {

        public void run() {

            // Empties every position and hides the previous form before the example is drawn; the
            // answer text is cleared too.
            initialisemethod();
            textanswerOfAddLabel.setText("");
            answerOfAddLabel.setIcon(numberGIcon);
            try {

                buttonsnotenabled();
                instructions1b.setEnabled(false);
                instructions2b.setEnabled(false);
                instructions3b.setEnabled(false);
                instructions4b.setEnabled(false);
                instructions5b.setEnabled(false);
                teacher1b.setEnabled(false);
                teacher2b.setEnabled(false);
                towrite1b.setEnabled(false);
                towrite2b.setEnabled(false);

                if (withsound) {
                    Sound.play("Files/Sounds/grafoumeto.wav");
                    Thread.sleep(930);
                    // Operands above 20 get their tens clip followed by a units clip when the
                    // units are not 0, e.g. 34 gives N30 then N4; 10 to 20 use one clip named by
                    // the whole number.
                    if (number1ofOp > 20)
                    {
                        String Istring;
                       Istring = Integer.toString(10* decades1ofOp );
                        Sound.play("Files/Sounds/N"+Istring+".wav");
                        Thread.sleep(770);
                        if (monades1ofOp > 0) {
                            Istring = Integer.toString(monades1ofOp );
                            Sound.play("Files/Sounds/N"+Istring+".wav");
                            Thread.sleep(770);
                        }
                    } else
                    {
                        String Istring;
                        Istring = Integer.toString(number1ofOp );
                        Sound.play("Files/Sounds/N"+Istring+".wav");
                        Thread.sleep(800);
                    }

                    // Then the tens part and the units part each get a joining clip followed by
                    // the clip named by their value, such as N30 and N4.
                    Sound.play("Files/Sounds/san.wav");
                    Thread.sleep(250);
                        String Istring;
                        Istring = Integer.toString(10* decades1ofOp );
                        Sound.play("Files/Sounds/N"+Istring+".wav");
                        Thread.sleep(770);
                    Sound.play("Files/Sounds/ke.wav");
                    Thread.sleep(250);
                    Istring = Integer.toString(monades1ofOp );
                    Sound.play("Files/Sounds/N"+Istring+".wav");
                    Thread.sleep(1200);
                }

                findtheposition(275, 250, 70, 50);
                dec1lastLabel.setIcon(numberGIcon);
                dec1lastLabel.setBounds(xpos, ypos, xwidth, yheight);
                textdec1lastLabel.setBounds(xpos, ypos, xwidth, yheight);
                textdec1lastLabel.setText(Integer.toString(10 * decades1ofOp));

                findtheposition(365, 255, 45, 38);
                plus1lastLabel.setIcon(plusIcon);
                plus1lastLabel.setBounds(xpos, ypos, xwidth, yheight);

                findtheposition(430, 250, 70, 50);
                mon1lastLabel.setIcon(numberGIcon);
                mon1lastLabel.setBounds(xpos, ypos, xwidth, yheight);
                textmon1lastLabel.setBounds(xpos, ypos, xwidth, yheight);
                textmon1lastLabel.setText(Integer.toString(monades1ofOp));

                findtheposition(520, 255, 45, 38);
                // Both signs after the first operand follow the operation, so subtraction reads 50
                // + 8 - 20 - 3 for 58 - 23.
                if (theoperation == 1) {
                    plus2lastLabel.setIcon(plusIcon);
                    plus3lastLabel.setIcon(plusIcon);
                }
                else
                {
                    plus2lastLabel.setIcon(minusIcon);
                    plus3lastLabel.setIcon(minusIcon);
                }

                plus2lastLabel.setBounds(xpos, ypos, xwidth, yheight);

                if (withsound) {
                    Sound.play("Files/Sounds/grafoumeto.wav");
                    Thread.sleep(930);
                    if (number2ofOp > 20)
                    {
                        String Istring;
                        Istring = Integer.toString(10* decades2ofOp );
                        Sound.play("Files/Sounds/N"+Istring+".wav");
                        Thread.sleep(800);
                        if (monades2ofOp > 0) {
                            Istring = Integer.toString(monades2ofOp );
                            Sound.play("Files/Sounds/N"+Istring+".wav");
                            Thread.sleep(800);
                        }
                    } else
                    {
                        String Istring;
                        Istring = Integer.toString(number2ofOp );
                        Sound.play("Files/Sounds/N"+Istring+".wav");
                        Thread.sleep(800);
                    }

                    Sound.play("Files/Sounds/san.wav");
                    Thread.sleep(250);
                        String Istring;
                        Istring = Integer.toString(10* decades2ofOp );
                        Sound.play("Files/Sounds/N"+Istring+".wav");
                        Thread.sleep(770);
                    Sound.play("Files/Sounds/ke.wav");
                    Thread.sleep(250);
                    Istring = Integer.toString(monades2ofOp );
                    Sound.play("Files/Sounds/N"+Istring+".wav");
                    Thread.sleep(770);
                }
                else
                    Thread.sleep(1000);


                findtheposition(585, 250, 70, 50);
                dec2lastLabel.setIcon(numberGIcon);
                dec2lastLabel.setBounds(xpos, ypos, xwidth, yheight);
                textdec2lastLabel.setBounds(xpos, ypos, xwidth, yheight);
                textdec2lastLabel.setText(Integer.toString(10 * decades2ofOp));

                findtheposition(675, 255, 45, 38);
                plus3lastLabel.setBounds(xpos, ypos, xwidth, yheight);

                findtheposition(740, 250, 70, 50);
                mon2lastLabel.setIcon(numberGIcon);
                mon2lastLabel.setBounds(xpos, ypos, xwidth, yheight);
                textmon2lastLabel.setBounds(xpos, ypos, xwidth, yheight);
                textmon2lastLabel.setText(Integer.toString(monades2ofOp));

                // The first arc goes up after the tens clips, together with the tens result box,
                // and the units arc follows the same way.
                arc1Label.setIcon(arcA1Icon);
                arc2Label.setIcon(arcA2Icon);
                  Thread.sleep(2000);
                  if (withsound) {
                      String arcst = Integer.toString(10*decades1ofOp);
                      Sound.play("Files/Sounds/N"+arcst+".wav");
                      Thread.sleep(800);
                      if (theoperation == 1)
                          Sound.play("Files/Sounds/and.wav");
                      else Sound.play("Files/Sounds/minus.wav");
                      Thread.sleep(400);
                       arcst = Integer.toString(10*decades2ofOp);
                      Sound.play("Files/Sounds/N"+arcst+".wav");
                      Thread.sleep(800);
                      Sound.play("Files/Sounds/equal.wav");
                      Thread.sleep(900);
                       // The tens result clip is named by the whole tens value, e.g. 10 × 5 = 50
                       // gives N50.
                       arcst = Integer.toString(10*theDecRezult);
                      Sound.play("Files/Sounds/N"+arcst+".wav");
                      Thread.sleep(800);
                  } else
                      Thread.sleep(500);
                 findtheposition(310, 200, 310, 50);
                 arc1Label.setBounds(xpos, ypos, xwidth, yheight);

                findtheposition(430, 180, 70, 50);
                decOfAddLabel.setIcon(numberGIcon);
                decOfAddLabel.setBounds(xpos, ypos, xwidth, yheight);
                String StringforDecRezult = Integer.toString(10 * theDecRezult);
                textdecOfAddLabel.setText(StringforDecRezult);
                textdecOfAddLabel.setBounds(xpos, ypos, xwidth, yheight);

                  Thread.sleep(1000);
                  findtheposition(460, 300, 310, 50);
                  arc2Label.setBounds(xpos, ypos, xwidth, yheight);

                findtheposition(585, 320, 70, 50);

                  if (withsound) {
                      String arcst = Integer.toString(monades1ofOp);
                      Sound.play("Files/Sounds/N"+arcst+".wav");
                      Thread.sleep(800);
                      if (theoperation == 1)
                          Sound.play("Files/Sounds/and.wav");
                      else Sound.play("Files/Sounds/minus.wav");
                      Thread.sleep(400);
                      arcst = Integer.toString(monades2ofOp);
                      Sound.play("Files/Sounds/N"+arcst+".wav");
                      Thread.sleep(800);
                      Sound.play("Files/Sounds/equal.wav");
                      Thread.sleep(900);
                      arcst = Integer.toString(theMonRezult);
                      Sound.play("Files/Sounds/N"+arcst+".wav");
                      Thread.sleep(800);
                  } else
                      Thread.sleep(500);

                monOfAddLabel.setIcon(numberGIcon);
                monOfAddLabel.setBounds(xpos, ypos, xwidth, yheight);
                String StringforMonRezult = Integer.toString(theMonRezult);
                textmonOfAddLabel.setText(StringforMonRezult);
                textmonOfAddLabel.setBounds(xpos, ypos, xwidth, yheight);
                // The answer box is reset so the final result is still typed by the user.
                textanswerOfAddLabel.setText("");
                answerOfAddLabel.setIcon(numberGIcon);

                teacheracted = true;

                 findtheposition(460, 300, 310, 50);
                 arc2Label.setBounds(xpos, ypos, xwidth, yheight);

                if (withsound) {

                    Thread.sleep(1000);

                    // This clip is read from Files/ISounds rather than Files/Sounds.
                    Sound.play("Files/ISounds/addnumbers.wav");
                    Thread.sleep(3500);
                }
                else
                    Thread.sleep(500);

                wait = false;
                buttonsenabled();
                instructions1b.setEnabled(true);
                instructions2b.setEnabled(true);
                instructions3b.setEnabled(true);
                instructions4b.setEnabled(true);
                instructions5b.setEnabled(true);
                teacher1b.setEnabled(true);
                teacher2b.setEnabled(true);
                towrite1b.setEnabled(true);
                towrite2b.setEnabled(true);

            } catch (Exception ex) {
            }

        }
    }

    /**
     * Shows the column form: tens and units digits of each operand under their headers, a rule and
     * empty result boxes. The keypad stays disabled until a result box or the answer box is
     * clicked, which points postowrite at 12, 13 or 1.
     */
    class teacher2method implements Runnable {

        public void run() {
            initialisemethod();

            try {
                buttonsnotenabled();
                instructions1b.setEnabled(false);
                instructions2b.setEnabled(false);
                instructions3b.setEnabled(false);
                instructions4b.setEnabled(false);
                instructions5b.setEnabled(false);
                teacher1b.setEnabled(false);
                teacher2b.setEnabled(false);
                towrite1b.setEnabled(false);
                towrite2b.setEnabled(false);
                // In column form plus1lastLabel sits beside the second row, so it carries the
                // operation sign here.
                if (theoperation == 1)
                plus1lastLabel.setIcon(plusIcon);
                else plus1lastLabel.setIcon(minusIcon);
                findtheposition(870, 115, 70, 15);
                decadesLabel.setBounds(xpos, ypos, xwidth, yheight);
                findtheposition(960, 115, 70, 15);
                monadesLabel.setBounds(xpos, ypos, xwidth, yheight);

                findtheposition(870, 140, 70, 50);
                dec1lastLabel.setIcon(numberGIcon);
                dec1lastLabel.setBounds(xpos, ypos, xwidth, yheight);
                textdec1lastLabel.setBounds(xpos, ypos, xwidth, yheight);
                // Column boxes show bare digits, e.g. 3 and 4 for 34, unlike the expanded form's
                // 30.
                String dec1 = Integer.toString(decades1ofOp);
                textdec1lastLabel.setText(dec1);

                findtheposition(780, 210, 45, 38);
                plus1lastLabel.setBounds(xpos, ypos, xwidth, yheight);

                findtheposition(960, 140, 70, 50);
                mon1lastLabel.setIcon(numberGIcon);
                mon1lastLabel.setBounds(xpos, ypos, xwidth, yheight);
                textmon1lastLabel.setBounds(xpos, ypos, xwidth, yheight);
                String mon1 = Integer.toString(monades1ofOp);
                textmon1lastLabel.setText(mon1);

                findtheposition(870, 200, 70, 50);
                dec2lastLabel.setIcon(numberGIcon);
                dec2lastLabel.setBounds(xpos, ypos, xwidth, yheight);
                textdec2lastLabel.setBounds(xpos, ypos, xwidth, yheight);
                String dec2 = Integer.toString(decades2ofOp);
                textdec2lastLabel.setText(dec2);

                findtheposition(960, 200, 70, 50);
                mon2lastLabel.setIcon(numberGIcon);
                mon2lastLabel.setBounds(xpos, ypos, xwidth, yheight);
                textmon2lastLabel.setBounds(xpos, ypos, xwidth, yheight);
                String mon2 = Integer.toString(monades2ofOp);
                textmon2lastLabel.setText(mon2);

                // Column mode uses the vertical arc images, placed after the clip at design x 1035
                // and 835, on both sides of the columns.
                arc1Label.setIcon(arcB1Icon);
                arc2Label.setIcon(arcB2Icon);

                findtheposition(850, 255, 200, 10);
                lineLabel.setBounds(xpos, ypos, xwidth, yheight);

                findtheposition(870, 268, 70, 50);
                 decOfAddLabel.setIcon(numberWIcon);
                decOfAddLabel.setBounds(xpos, ypos, xwidth, yheight);
                textdecOfAddLabel.setBounds(xpos, ypos, xwidth, yheight);

                findtheposition(960, 268, 70, 50);
                monOfAddLabel.setIcon(numberWIcon);
                monOfAddLabel.setBounds(xpos, ypos, xwidth, yheight);
                textmonOfAddLabel.setBounds(xpos, ypos, xwidth, yheight);

                textanswerOfAddLabel.setText("");
                answerOfAddLabel.setIcon(numberWIcon);

                // Only the clip depends on the operation; the layout is the same for both.
                if (withsound) {
                    if (theoperation == 1)
                        Sound.play("Files/ISounds/addtens.wav");
                    else Sound.play("Files/ISounds/subtens.wav");
                    Thread.sleep(4600);
                }
                findtheposition(1035, 160, 30, 70);
                arc1Label.setBounds(xpos, ypos, xwidth, yheight);
                findtheposition(835, 160, 30, 70);
                arc2Label.setBounds(xpos, ypos, xwidth, yheight);

              teacheracted = true;

                // The keypad stays disabled here; clicking a box enables it through
                // theMouseListener.
                wait = false;
                instructions1b.setEnabled(true);
                instructions2b.setEnabled(true);
                instructions3b.setEnabled(true);
                instructions4b.setEnabled(true);
                instructions5b.setEnabled(true);
                teacher1b.setEnabled(true);
                teacher2b.setEnabled(true);
                towrite1b.setEnabled(true);
                towrite2b.setEnabled(true);

            } catch (Exception ex) {
            }

        }
    }


    /**
     * Lays out the expanded form like teacher1method but with every box empty and set to
     * numberWIcon, for the user to fill as positions 2 to 7.
     */
    class write1 implements Runnable {

        public void run() {
            // initialisemethod empties every position, the typed answer included, before the empty
            // form is drawn.
            initialisemethod();
            if (!iswrong[1]) answerOfAddLabel.setIcon(numberWIcon);

            try {
                buttonsnotenabled();
              findtheposition(275, 250, 70, 50);
                dec1lastLabel.setIcon(numberWIcon);
                dec1lastLabel.setBounds(xpos, ypos, xwidth, yheight);
                textdec1lastLabel.setBounds(xpos, ypos, xwidth, yheight);

                findtheposition(365, 255, 45, 38);
                plus1lastLabel.setIcon(plusIcon);
                plus1lastLabel.setBounds(xpos, ypos, xwidth, yheight);

                findtheposition(430, 250, 70, 50);
                mon1lastLabel.setIcon(numberWIcon);
                mon1lastLabel.setBounds(xpos, ypos, xwidth, yheight);
                textmon1lastLabel.setBounds(xpos, ypos, xwidth, yheight);

                findtheposition(520, 255, 45, 38);
                if (theoperation == 1) {
                    plus2lastLabel.setIcon(plusIcon);
                    plus3lastLabel.setIcon(plusIcon);
                }
                else
                {
                    plus2lastLabel.setIcon(minusIcon);
                    plus3lastLabel.setIcon(minusIcon);
                }

                plus2lastLabel.setBounds(xpos, ypos, xwidth, yheight);

                findtheposition(585, 250, 70, 50);
                dec2lastLabel.setIcon(numberWIcon);
                dec2lastLabel.setBounds(xpos, ypos, xwidth, yheight);
                textdec2lastLabel.setBounds(xpos, ypos, xwidth, yheight);

                findtheposition(675, 255, 45, 38);
                plus3lastLabel.setBounds(xpos, ypos, xwidth, yheight);

                findtheposition(740, 250, 70, 50);
                mon2lastLabel.setIcon(numberWIcon);
                mon2lastLabel.setBounds(xpos, ypos, xwidth, yheight);
                textmon2lastLabel.setBounds(xpos, ypos, xwidth, yheight);

              arc1Label.setIcon(arcA1Icon);
              arc2Label.setIcon(arcA2Icon);

 findtheposition(310, 200, 310, 50);
 arc1Label.setBounds(xpos, ypos, xwidth, yheight);

 findtheposition(460, 300, 310, 50);
 arc2Label.setBounds(xpos, ypos, xwidth, yheight);

 findtheposition(430, 180, 70, 50);
 decOfAddLabel.setIcon(numberWIcon);
 decOfAddLabel.setBounds(xpos, ypos, xwidth, yheight);
 textdecOfAddLabel.setBounds(xpos, ypos, xwidth, yheight);

 findtheposition(585, 320, 70, 50);
 monOfAddLabel.setIcon(numberWIcon);
 monOfAddLabel.setBounds(xpos, ypos, xwidth, yheight);
 textmonOfAddLabel.setBounds(xpos, ypos, xwidth, yheight);
                textdecOfAddLabel.setText("");
                textmonOfAddLabel.setText("");

 textanswerOfAddLabel.setText("");
 // instructions5b is enabled in both writing modes; giveinstructions keeps it on afterwards only
 // while towrite is set.
 instructions5b.setEnabled(true);
 teacheracted = true;
                wait = false;
             } catch (Exception ex) {
            }

        }
    }

    /**
     * Column form with every box empty; positions 8 to 13 take one digit each and changecolor
     * checks each one as soon as it is filled.
     */
    class write2 implements Runnable {

        public void run() {
            initialisemethod();

            try {
                buttonsnotenabled();
                if (theoperation == 1)
                plus1lastLabel.setIcon(plusIcon);
                else plus1lastLabel.setIcon(minusIcon);
                findtheposition(870, 115, 70, 15);
                decadesLabel.setBounds(xpos, ypos, xwidth, yheight);
                findtheposition(960, 115, 70, 15);
                monadesLabel.setBounds(xpos, ypos, xwidth, yheight);

                findtheposition(870, 140, 70, 50);
                dec1lastLabel.setIcon(numberWIcon);
                dec1lastLabel.setBounds(xpos, ypos, xwidth, yheight);
                textdec1lastLabel.setBounds(xpos, ypos, xwidth, yheight);

                findtheposition(780, 210, 45, 38);
                plus1lastLabel.setBounds(xpos, ypos, xwidth, yheight);

                findtheposition(960, 140, 70, 50);
                mon1lastLabel.setIcon(numberWIcon);
                mon1lastLabel.setBounds(xpos, ypos, xwidth, yheight);
                textmon1lastLabel.setBounds(xpos, ypos, xwidth, yheight);

                findtheposition(870, 200, 70, 50);
                dec2lastLabel.setIcon(numberWIcon);
                dec2lastLabel.setBounds(xpos, ypos, xwidth, yheight);
                textdec2lastLabel.setBounds(xpos, ypos, xwidth, yheight);

                findtheposition(960, 200, 70, 50);
                mon2lastLabel.setIcon(numberWIcon);
                mon2lastLabel.setBounds(xpos, ypos, xwidth, yheight);
                textmon2lastLabel.setBounds(xpos, ypos, xwidth, yheight);


                findtheposition(850, 255, 200, 10);
                lineLabel.setBounds(xpos, ypos, xwidth, yheight);

                findtheposition(870, 268, 70, 50);
                decOfAddLabel.setIcon(numberWIcon);
                decOfAddLabel.setBounds(xpos, ypos, xwidth, yheight);
                textdecOfAddLabel.setBounds(xpos, ypos, xwidth, yheight);

                findtheposition(960, 268, 70, 50);
                monOfAddLabel.setIcon(numberWIcon);
                monOfAddLabel.setBounds(xpos, ypos, xwidth, yheight);
                textmonOfAddLabel.setBounds(xpos, ypos, xwidth, yheight);
                textdecOfAddLabel.setText("");
                textmonOfAddLabel.setText("");

                if (!iswrong[1]) {
                    answerOfAddLabel.setIcon(numberWIcon);
                }



              instructions5b.setEnabled(true);
              teacheracted = true;
                wait = false;
            } catch (Exception ex) {
            }

        }
    }

    /**
     * Clears every input position and moves every form piece off-screen, leaving the sum row and
     * answer box where writeaddition put them. It runs at the start of each help mode and at round
     * end, so switching modes always starts from empty boxes.
     */
    public void initialisemethod(){
            for (int i = 1; i < 14; ++i) alldigits[i] = 0 ;
            for (int i = 1; i < 14; ++i) {
                thedigit[i][1] = -1 ;
                thedigit[i][2] = -1 ;
                iswrong[i] = false;
                stofposition[i] = "";
            }
            textmon1lastLabel.setText("");
            textmon2lastLabel.setText("");
            textdec1lastLabel.setText("");
            textdec2lastLabel.setText("");
            textanswerOfAddLabel .setText("");
            textdecOfAddLabel.setText("");
            textmonOfAddLabel.setText("");
            // Hidden pieces go to x = -1000 with zero size rather than being removed, so later
            // setBounds calls can bring them back.
            lineLabel.setBounds(-1000, 0, 0, 0);
            monadesLabel.setBounds(-1000, 0, 0, 0);
            decadesLabel.setBounds(-1000, 0, 0, 0);
            monOfAddLabel.setBounds(-1000, 0, 0, 0);
            textmonOfAddLabel.setBounds(-1000, 0, 0, 0);
            decOfAddLabel.setBounds(-1000, 0, 0, 0);
            textdecOfAddLabel.setBounds(-1000, 0, 0, 0);
            mon1lastLabel.setBounds(-1000, 0, 0, 0);
            dec1lastLabel.setBounds(-1000, 0, 0, 0);
            mon2lastLabel.setBounds(-1000, 0, 0, 0);
            dec2lastLabel.setBounds(-1000, 0, 0, 0);
            textmon1lastLabel.setBounds(-1000, 0, 0, 0);
            textdec1lastLabel.setBounds(-1000, 0, 0, 0);
            textmon2lastLabel.setBounds(-1000, 0, 0, 0);
            textdec2lastLabel.setBounds(-1000, 0, 0, 0);
            plus1lastLabel.setBounds(-1000, 0, 0, 0);
            plus2lastLabel.setBounds(-1000, 0, 0, 0);
            plus3lastLabel.setBounds(-1000, 0, 0, 0);
            arc1Label.setBounds(-1000, 0, 0, 0);
            arc2Label.setBounds(-1000, 0, 0, 0);
            monOfAddLabel.setBounds(-1000, 0, 0, 0);
            textmonOfAddLabel.setBounds(-1000, 0, 0, 0);
            decOfAddLabel.setBounds(-1000, 0, 0, 0);
            textdecOfAddLabel.setBounds(-1000, 0, 0, 0);

    }

    /**
     * Ends a round after a correct answer: hides the sum row and the forms, and enables play and
     * home for the next round.
     */
    public void clearScreenOfplay1() {
        additionPanel.setBounds(-1000, 0, 0, 0);
        num1OfAddLabel.setBounds(-1000, 0, 0, 0);
        num2OfAddLabel.setBounds(-1000, 0, 0, 0);
        textnum1OfAddLabel.setBounds(-1000, 0, 0, 0);
        textnum2OfAddLabel.setBounds(-1000, 0, 0, 0);
        plusOfAddLabel.setBounds(-1000, 0, 0, 0);
        equalOfAddLabel.setBounds(-1000, 0, 0, 0);
        answerOfAddLabel.setBounds(-1000, 0, 0, 0);
        textanswerOfAddLabel.setBounds(-1000, 0, 0, 0);
        // Resets every input position too, so only the counters and flags carry into the next
        // round.
        initialisemethod();
        playb.setEnabled(true);
        homeb.setEnabled(true);
    }

/**
 * Scores the submitted answer. A correct answer without help adds one try and one success to all
 * three cases of its operation, while after help it adds nothing; either way input freezes for 1.5
 * s and the round is cleared. A wrong answer adds one try and credits the tens or units case when
 * that digit matches.
 */
class ending implements Runnable {

    public void run() {
        try {

            if (theAnswer == theRezult) {

                if (!hastakenhelp) {
                    if (theoperation == 1) {
                        tries[1]++;
                        successes[1]++;
                        successes[2]++;
                        successes[3]++;
                    } else {
                        tries[4]++;
                        successes[4]++;
                        successes[5]++;
                        successes[6]++;
                    }

                    Sound.play("Files/Sounds/bravo.wav");
                } else {
                   Sound.play("Files/Sounds/correct.wav");
                }

                // Everything is disabled during the pause so no second Enter can reach ending
                // before the round is cleared.
                buttonsnotenabled();
                teacher1b.setEnabled(false);
                teacher2b.setEnabled(false);
                towrite1b.setEnabled(false);
                towrite2b.setEnabled(false);
                instructions1b.setEnabled(false);
                instructions2b.setEnabled(false);
                instructions3b.setEnabled(false);
                instructions4b.setEnabled(false);
                instructions5b.setEnabled(false);
                Thread.sleep(1500);
                clearScreenOfplay1();
            }
            if (theAnswer != theRezult) {
                if (theoperation == 1) tries[1]++;
                else tries[4]++;
                    answerOfAddLabel.setIcon(numberRIcon);
                    // Partial credit compares the first typed digit with the tens result and the
                    // second with the units result. Example: 34 + 25 = 59 answered 58 gives tens 5
                    // = 5, so successes[2] goes up, and units 8 ≠ 9 adds nothing. postowrite is 1
                    // here because only Enter on the answer box starts this thread.
                    if (thedigit[postowrite][1] == theDecRezult) {
                        if (theoperation == 1) successes[2]++;
                        else successes[5]++;
                    }
                    if (thedigit[postowrite][2] == theMonRezult) {
                        if (theoperation == 1) successes[3]++;
                        else successes[6]++;
                    }
                    // wait holds most input off until wrongAnswerAction has played its clip.
                    wait = true;
                    wrongAnswerAction wrongAnswerAction1 = new wrongAnswerAction();
                    new Thread(wrongAnswerAction1).start();
            }
            // The file is rewritten after every submission, right or wrong.
            Dealwritehistoryfile();
        } catch (Exception ex) {
        }

    }
}

    /**
     * The tens and units cases have no try counter of their own, so they copy their operation's
     * whole-number count before the six records are written. Example: tries[1] = 4 writes 4 as the
     * tries of cases 1, 2 and 3.
     */
    public void Dealwritehistoryfile() {
        HistoryData application = new HistoryData();
        application.openfile();
        tries[2] = tries[1];
        tries[3] = tries[1];
        tries[5] = tries[4];
        tries[6] = tries[4];
        for (int i = 1; i < 7; ++i) {
            application.addRecord(tries[i], successes[i]);
        }
        application.closefile();
    }

    /**
     * Hides the six history rows by moving each piece to x = -400 with zero size.
     */
    public void clearsumresults() {
        for (int i = 1; i < 7; ++i) {
            casePanel[i].setBounds(-400, 0, 0, 0);
            for (int j = 1; j < 3; ++j) {
                caseLabel[i][j].setBounds(-400, 0, 0, 0);
            }
            numsuccessPanel[i].setBounds(-400, 0, 0, 0);
            numsuccessLabel[i].setBounds(-400, 0, 0, 0);
            successPanel[i].setBounds(-400, 0, 0, 0);
            triesPanel[i].setBounds(-400, 0, 0, 0);
        }
    }

    /**
     * Reloads the counters from the file and draws six rows 60 design units apart: the case name,
     * "successes / tries" and a bar. The tries bar is yellow, or red when any try failed, and the
     * green successPanel covers the share that succeeded; it is added before triesPanel, so it
     * paints on top.
     */
    public void displayHistory() {
        for (int i = 1; i < 7; ++i) {
            tries[i] = 0;
            successes[i] = 0;
        }
        // readhistoryfile overwrites only the slots for lines present, so zeroing first leaves any
        // missing case at 0.
        history.readhistoryfile();
        findtheposition(790, 60, 150, 30);
        explainPanel.setBounds(xpos, ypos, xwidth, yheight);
        explainLabel.setBounds(xpos, ypos, xwidth, yheight);
        int addlengthy;
        // The row step is scaled once and added (i - 1) times, so row 6 sits five steps below row
        // 1.
        addlengthy = (int) (60 * ypixel);
        int fontsize1 = (int) (28 * xpixel);
        for (int i = 1; i < 7; ++i) {
            findtheposition(690, 100, 90, 50);
            casePanel[i].setBounds(xpos, ypos + ((i - 1) * addlengthy), xwidth, yheight);
            findtheposition(690, 105, 90, 20);
            caseLabel[i][1].setBounds(xpos, ypos + ((i - 1) * addlengthy), xwidth, yheight);
            caseLabel[i][2].setBounds(xpos, ypos + ((i - 1) * addlengthy)  + (int) (20 * ypixel), xwidth, yheight);

            findtheposition(790, 104, 150, 40);
            numsuccessPanel[i].setBounds(xpos, ypos + ((i - 1) * addlengthy), xwidth, yheight);
            // The text reads, for example, "3 / 4 " for 3 successes out of 4 tries.
            String succ = Integer.toString(successes[i]);
            String trie = Integer.toString(tries[i]);
            numsuccessLabel[i].setFont(new Font("Serif", Font.BOLD, fontsize1));
            String rezult = succ + " / " + trie + " ";
            numsuccessLabel[i].setText(rezult);
            numsuccessLabel[i].setBounds(xpos, ypos + ((i - 1) * addlengthy), xwidth, yheight);

            findtheposition(960, 104, 350, 40);
            triesPanel[i].setBounds(xpos, ypos + ((i - 1) * addlengthy), xwidth, yheight);
            // The green part is hidden first, so a case with no tries shows none.
            successPanel[i].setBounds(-1000, 0, 0, 0);
            triesPanel[i].setBackground(Color.yellow);
            // The tries > 0 test also keeps the division below from dividing by zero. Example: 3
            // of 4 on a 350-pixel bar gives a green part of (int)(0.75 × 350) = 262 pixels.
            if (tries[i] > 0) {
                if (tries[i] > successes[i]) triesPanel[i].setBackground(Color.red);
                // green bar shows the share of successes over the full yellow/red bar
                xwidth = (int) ((float) successes[i] / tries[i] * xwidth);
                successPanel[i].setBounds(xpos, ypos + ((i - 1) * addlengthy), xwidth, yheight);
            }
        }
    }

    /**
     * Starts a round: draws a new pair, resets the help flags and every input position, disables
     * the help and instruction buttons and Enter, sets wait and hands layout to the writeaddition
     * thread, which clears wait at the end.
     */
    public void imagesrun() {

                // The pair is drawn before the reset because digitsofcase[6] below depends on its
                // tens result.
                thenumbersToAdd();

        // hastakenhelp starts false every round; only teacher1b and teacher2b set it.
        hastakenhelp = false;
        answerisgiven = false;
        towrite = false;
                instructions1b.setEnabled(false);
                instructions2b.setEnabled(false);
                instructions3b.setEnabled(false);
                instructions4b.setEnabled(false);
        instructions5b.setEnabled(false);
                teacher1b.setEnabled(false);
                towrite1b.setEnabled(false);
                teacher2b.setEnabled(false);
                towrite2b.setEnabled(false);
                button[10].setEnabled(false);
        // wait stays set until writeaddition finishes, so keypad presses during the layout are
        // ignored.
        wait = true;
       teacheracted = false;

            postowrite = 1;
            for (int i = 1; i < 14; ++i) alldigits[i] = 0 ;
            for (int i = 1; i < 14; ++i) {
                thedigit[i][1] = -1 ;
                thedigit[i][2] = -1 ;
                iswrong[i] = false;
                stofposition[i] = "";
            }

        // A tens result of 0, possible only in subtraction such as 35 - 32, is written as a single
        // 0, so position 6 then takes one digit.
        if (theDecRezult == 0) digitsofcase[6]= 1; else digitsofcase[6]= 2;

        thepro = 0;

        findtheposition(60, 60, 1250, 350);
        pinakasLabel.setBounds(xpos, ypos, xwidth, yheight);

        writeaddition writeaddition1 = new writeaddition();
        new Thread(writeaddition1).start();

    }

    /**
     * Only page 1 is handled; any other value does nothing.
     */
    public void clearHistoryDisplay(int page) {
        if (page == 1) {
            for (int i = 1; i < 7; ++i) {
                casePanel[i].setBounds(-400, 0, 50, 50);
                for (int j = 1; j < 3; ++j) {
                    caseLabel[i][j].setBounds(-400, 0, 50, 50);
                }
                numsuccessPanel[i].setBounds(-400, 0, 50, 50);
                numsuccessLabel[i].setBounds(-400, 0, 50, 50);
                successPanel[i].setBounds(-400, 0, 50, 50);
                triesPanel[i].setBounds(-400, 0, 50, 50);
            }
            explainPanel.setBounds(-1000, 0, 0, 0);
            explainLabel.setBounds(-1000, 0, 0, 0);
            infoPanel.setBounds(-1000, 0, 0, 0);
            info1Label.setBounds(-1000, 0, 0, 0);
            info2Label.setBounds(-1000, 0, 0, 0);
            }
        }


    /**
     * Builds the choice screen: a gray left half with the title and the two operation ticks, a
     * light gray right half with the history buttons. The keypad, sum row and instruction buttons
     * are moved out of view.
     */
    public void screenForChoices(){
          clearHistoryDisplay(1);
         playb.setEnabled(true);
        // homeb shrinks to zero size on the choice screen; prepareScreenForplay places it again.
        homeb.setBounds(0, 0, 0, 0);
        instructions1b.setBounds(0, 0, 0, 0);
        instructions2b.setBounds(0, 0, 0, 0);
        instructions3b.setBounds(0, 0, 0, 0);
        instructions4b.setBounds(0, 0, 0, 0);
        instructions5b.setBounds(0, 0, 0, 0);
        additionPanel.setBounds(-1000, 0, 0, 0);
        num1OfAddLabel.setBounds(-1000, 0, 0, 0);
        num2OfAddLabel.setBounds(-1000, 0, 0, 0);
        textnum1OfAddLabel.setBounds(-1000, 0, 0, 0);
        textnum2OfAddLabel.setBounds(-1000, 0, 0, 0);
        answersPanelLabel.setBounds(-1000, 0, 0, 0);


         for (int i = 0; i < 11; ++i) {
            button[i].setBounds(-1000, 0, 0, 0);
         }

        // The halves use integer division, e.g. screenW 1920 gives two 960-pixel halves.
        backgroundPanel.setBounds(0, 0 , screenW / 2, screenH);
        backgroundPanel.setBackground(Color.gray);

        historyPanel.setBackground(Color.lightGray);
        historyPanel.setBounds(screenW / 2, 0 , screenW / 2, screenH);

        findtheposition(800, 20, 150, 30);
        historyb.setBounds(xpos, ypos, xwidth, yheight);
        findtheposition(970, 20, 250, 30);
        newhistoryb.setBounds(xpos, ypos, xwidth, yheight);

        findtheposition(70, 100, 550, 110);
        TittleLabel.setBounds(xpos, ypos, xwidth, yheight);
        for (int i = 1; i < 4; ++i) {
            findtheposition(75, 105+((i-1)*30), 550, 35);
            lineofTittleLabel[i].setBounds(xpos, ypos, xwidth, yheight);
        }

        findtheposition(100, 300, 450, 40);
        choosePanel.setBounds(xpos, ypos, xwidth, yheight);
        textchooseLabel.setBounds(xpos, ypos, xwidth, yheight);
         findtheposition(200, 370, 150, 40);
        addPanel.setBounds(xpos, ypos, xwidth, yheight);
         textaddLabel.setBounds(xpos, ypos, xwidth, yheight);
        findtheposition(370, 375, 30, 30);
         acceptaddLabel.setBounds(xpos, ypos, xwidth, yheight);
        findtheposition(200, 430, 150, 40);
        minusPanel.setBounds(xpos, ypos, xwidth, yheight);
         textminusLabel.setBounds(xpos, ypos, xwidth, yheight);
        findtheposition(370, 435, 30, 30);
         acceptminusLabel.setBounds(xpos, ypos, xwidth, yheight);
    }


    /**
     * Places the play scenery and the help column on the left edge: teacher1b, towrite1b,
     * teacher2b, towrite2b and instructions5b from the top down, 60 design units apart. It enables
     * play and home, which the caller disables again.
     */
    public void prepareScreenForplay() {

        findtheposition(60, 60, 1250, 350);
        pinakasLabel.setBounds(xpos, ypos, xwidth, yheight);

        findtheposition(10,  90, 50, 50);
        teacher1b.setBounds(xpos, ypos, xwidth, yheight);
        findtheposition(10, 150, 50, 50);
        towrite1b.setBounds(xpos, ypos, xwidth, yheight);
        findtheposition(10, 210, 50, 50);
        teacher2b.setBounds(xpos, ypos, xwidth, yheight);
        findtheposition(10, 270, 50, 50);
        towrite2b.setBounds(xpos, ypos, xwidth, yheight);

        findtheposition(10, 330, 50, 50);
        instructions5b .setBounds(xpos, ypos, xwidth, yheight);
        instructions5b .setEnabled(false);

        findtheposition(165, 330, 150, 177);
        flowers1Label.setBounds(xpos, ypos, xwidth, yheight);
        findtheposition(1020, 330, 193, 177);
        flowers2Label.setBounds(xpos, ypos, xwidth, yheight);
        findtheposition(120, 450, 250, 250);
        table1Label.setBounds(xpos, ypos, xwidth, yheight);
        findtheposition(1000, 450, 250, 250);
        table2Label.setBounds(xpos, ypos, xwidth, yheight);

        findtheposition(150, 0, 60, 50);
        homeb.setBounds(xpos, ypos, xwidth, yheight);
        findtheposition(150, 0, 60, 50);
        homeb.setBounds(xpos, ypos, xwidth, yheight);

        findtheposition(400, 0, 50, 50);

        playb.setEnabled(true);
        homeb.setEnabled(true);


        // The wall takes the top 70% of the frame and the floor the rest, e.g. 724 and 310 pixels
        // for screenH 1035.
        wallPanelLabel.setBounds(0, 0, screenW, (int) (0.7*screenH));
        floorPanelLabel.setBounds(0, (int) (0.7*screenH), screenW, (int) (0.3*screenH));

    }

    /**
     * Moves the choice screen out of view and then starts a round through imagesrun; later rounds
     * start the same way from the play button.
     */
    public void clearscreenForPlay() {
        clearHistoryDisplay(1);
        backgroundPanel.setBounds(-3000, 0, 0, 0);
        historyPanel.setBounds(-3000, 0, 0, 0);
        choosePanel.setBounds(-3000, 0, 0, 0);
        textchooseLabel.setBounds(-3000, 0, 0, 0);
        addPanel.setBounds(-3000, 0, 0, 0);
        textaddLabel.setBounds(-3000, 0, 0, 0);
        minusPanel.setBounds(-3000, 0, 0, 0);
        textminusLabel.setBounds(-3000, 0, 0, 0);
        acceptaddLabel.setBounds(-3000, 0, 0, 0);
        acceptminusLabel.setBounds(-3000, 0, 0, 0);

        TittleLabel.setBounds(-1000, 0, 0, 0);
        for (int i = 1; i < 5; ++i) {
            lineofTittleLabel[i].setBounds(-1000, 0, 0, 0);
        }

        historyb.setBounds(-400, 0, 0, 0);
        newhistoryb.setBounds(-400, 0, 0, 0);

        imagesrun();

    }


    /**
     * Resets the history: hides the history rows, zeroes the counters and rewrites the file as six
     * "0,0" lines. The file is closed only when closedata is 1.
     */
    public void initialiseHistory(int closedata){
        for (int i = 1; i < 7; ++i) {
            numsuccessPanel[i].setBounds(-400, 0, 50, 50);
            numsuccessLabel[i].setBounds(-400, 0, 50, 50);
            successPanel[i].setBounds(-400, 0, 50, 50);
            triesPanel[i].setBounds(-400, 0, 50, 50);
        }
        explainLabel.setBounds(-1000, 0, 0, 0);
        explainPanel.setBounds(-1000, 0, 0, 0);
        for (int i = 1; i < 7; ++i) {
            successes[i] = 0;
            tries[i] = 0;
        }

        // Writes through its own HistoryData instance, whose output field is separate from the
        // shared history object's.
        HistoryData application = new HistoryData();
        application.openfile();
        for (int i = 1; i < 7; ++i) {
            application.addRecord(0, 0);
        }
        if (closedata == 1) application.closefile();

    }




    /**
     * Picks the operation and operand pair for a round. It reloads the history, weights each
     * operation by how often it fails and how little it has been tried next to the other, draws
     * the operation when both are ticked, then picks a pair from that operation's index range and
     * splits it into tens and units.
     */
    public void thenumbersToAdd() {

        history.readhistoryfile();
        int mosttries;
        // mosttries is the larger try count, and paratirisi gives each operation's tries as a
        // share of it, so the more practised operation gets 1.
        if (tries[1] > tries[4]) {
            mosttries = tries[1];
        } else {
            mosttries = tries[4];
        }
        float[] paratirisi = new float[3];
        if (mosttries > 0) {
            paratirisi[1] = (float) tries[1]/mosttries;
            paratirisi[2] = (float) tries[4]/mosttries;
        }
        else {
            paratirisi[1] = 1;
            paratirisi[2] = 1;
        }

        // 2 marks an operation with no tries, since a real rate lies between 0 and 1.
        probabilitycorrect[1] = 2;
        if (tries[1] > 0)  probabilitycorrect[1] = (float) successes[1]/tries[1];
        probabilitycorrect[2] = 2;
        if (tries[4] > 0) probabilitycorrect[2] = (float) successes[4]/tries[4];

        // weighted draw list: weaker and less practised operations get more entries
        for (int i = 1; i < 50; ++i) siratochoice[i] = 0;
        int counter = 0;
        int space;
        // A rated operation gets 2 + (int)(10 × (1 - rate)) entries plus (int)(10 × (1 - share)).
        // Example: addition 6 of 8 (rate 0.75, share 1) gets 2 + 2 + 0 = 4 entries, subtraction 4
        // of 4 (rate 1, share 0.5) gets 2 + 0 + 5 = 7, so counter is 11 and addition comes up 4
        // times in 11. At most 22 entries per operation keeps the list inside its 50 slots.
        for (int isx = 1; isx < 3; ++isx) {
            if (probabilitycorrect[isx] != 2) {
                space = 2 + (int)(10 * (1 - probabilitycorrect[isx]));
                for (int im = 1; im < space + 1; ++im) siratochoice[counter + im] = isx;
                counter = counter + space;
                space = (int)(10 * (1 - paratirisi[isx]));
                for (int im = 1; im < space + 1; ++im) siratochoice[counter + im] = isx;
                counter = counter + space;
            }
            // An untried operation gets 15 entries; when neither has been tried both get 15 and
            // the draw is even.
            if (probabilitycorrect[isx] == 2) {
                for (int im = 1; im < 16; ++im) siratochoice[counter + im] = isx;
                counter = counter + 15;
            }
        }
        // indexfor2 serves twice: first as the draw position in siratochoice, then as the operand
        // pair index.
        int indexfor2 = 0;
        if (sellectedoperation == 3) {
            Random randomGenerator = new Random();
            // nextInt(counter) gives 0 to counter - 1, hence the + 1 to read entries 1 to counter.
            indexfor2 = randomGenerator.nextInt(counter);
            theoperation = siratochoice[indexfor2 + 1];
        }
       Random randomGenerator = new Random();

        // A single ticked operation overrides the draw.
        if (sellectedoperation == 1) theoperation = 1;
       if (sellectedoperation == 2) theoperation = 2;
        // nextInt(1944) + 1 covers indices 1 to 1944 and 1945 + nextInt(2349) covers 1945 to 4293,
        // the two ranges the constructor filled.
        if (theoperation == 1) {
            indexfor2 = randomGenerator.nextInt(1944)+ 1;
        }
        if (theoperation == 2) {
            indexfor2 =  1945 + randomGenerator.nextInt(2349);
        }
        number1ofOp  = number1ofoperation[indexfor2];
        number2ofOp = number2ofoperation[indexfor2];

       // Tens and units of each operand. With no carry or borrow their separate sums or
       // differences are the digits of theRezult, e.g. 34 + 25 gives 5 and 9 for 59.
       monades1ofOp = number1ofOp % 10;
        monades2ofOp = number2ofOp % 10;
        decades1ofOp = number1ofOp / 10;
        decades2ofOp = number2ofOp / 10;
        if (theoperation == 1) {
            theRezult = number1ofOp + number2ofOp;
            theMonRezult = monades1ofOp + monades2ofOp;
            theDecRezult = decades1ofOp + decades2ofOp;
        }
        if (theoperation == 2) {
            theRezult = number1ofOp - number2ofOp;
            theMonRezult = monades1ofOp - monades2ofOp;
            theDecRezult = decades1ofOp -decades2ofOp;
        }
    }

}
