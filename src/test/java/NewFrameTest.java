/*
 * Tests NewFrame inside the test JVM. Each test builds a fresh frame for user USR with
 * fromwhereLoader 7 and drives it by calling actionPerformed and dispatching mouse clicks
 * directly. It then checks fields, icons, bounds and the history file. Work the frame does on its
 * own threads is awaited by polling for up to about 20 s, on the frame's wait flag, on button
 * states or on the file's text. The user's history file is deleted before and after every test,
 * and the next user's file is used to check that only USR's file is written.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.io.File;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

import javax.swing.JComponent;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * Drives NewFrame as the loader starts it (fromwhereLoader 7), by its buttons and boxes.
 */
class NewFrameTest {

    /**
     * HISTORY and OTHER are derived from this number: history9101.txt and history9102.txt under
     * Files/IData2.
     */
    static final int USR = 9101;
    static final File HISTORY = new File("Files/IData2/history" + USR + ".txt");
    static final File OTHER = new File("Files/IData2/history" + (USR + 1) + ".txt");

    NewFrame frame;

    @BeforeEach
    void start() {
        // Deleted before the frame is built, so every test starts with no history for USR.
        HISTORY.delete();
        // Set before construction because NewFrame reads the start values from system properties.
        // They stay set for the later tests in this JVM.
        System.setProperty("fromwhereLoader", "7");
        System.setProperty("usr", Integer.toString(USR));
        frame = new NewFrame();
    }

    @AfterEach
    void leave() throws Exception {
        // Waits until the frame is idle before it is disposed and its files are removed.
        waitUntil(() -> !frame.wait);
        frame.dispose();
        HISTORY.delete();
        OTHER.delete();
        // This only removes the folder when it is empty; File.delete fails on a folder with files,
        // and the result is ignored.
        new File("Files/IData2").delete();
    }

    void press(Object button) {
        // Runs on the test thread, not the event thread. The handler tells the buttons apart by
        // the event source, so an empty command string is enough.
        frame.actionPerformed(new ActionEvent(button, 0, ""));
    }

    void click(JComponent box) {
        // Component.dispatchEvent delivers the click to the box's mouse listeners right away,
        // before press or type runs next.
        box.dispatchEvent(new MouseEvent(box, MouseEvent.MOUSE_CLICKED, 0, 0, 1, 1, 1, false));
    }

    void type(String digits) {
        // Each character maps to its keypad button: '5' - '0' is 5, so button[5]. Only digits are
        // valid here.
        for (char c : digits.toCharArray()) press(frame.button[c - '0']);
    }

    void answer(String digits) {
        type(digits);
        // button[10] submits the typed answer.
        press(frame.button[10]);
    }

    static void waitUntil(BooleanSupplier done) throws InterruptedException {
        // Polls every 50 ms up to 400 times, about 20 s, then asserts once more so that a timeout
        // fails.
        for (int i = 0; i < 400 && !done.getAsBoolean(); ++i) Thread.sleep(50);
        assertTrue(done.getAsBoolean());
    }

    static void writeHistory(File file, String text) throws Exception {
        file.getParentFile().mkdirs();
        Files.writeString(file.toPath(), text);
    }

    static String history(File file) throws Exception {
        // Carriage returns are removed so the comparisons hold whichever line separator was
        // written.
        return Files.readString(file.toPath()).replace("\r", "");
    }

    /** ending saves the counters on its own thread, after it has cleared the board. */
    static void assertSaved(String expected, File file) throws Exception {
        // Polls like waitUntil, but until the file's whole text equals expected.
        for (int i = 0; i < 400 && !expected.equals(history(file)); ++i) Thread.sleep(50);
        assertEquals(expected, history(file));
    }

    /** Ticks addition, turns the sound off and plays; returns once the board is laid out. */
    void playAddition() throws Exception {
        // Ticking addition enables play, and circle2 switches the sound off.
        click(frame.acceptaddLabel);
        click(frame.circle2Label);
        press(frame.playb);
        waitUntil(() -> !frame.wait);
    }

    /** Draws problems as the program does until it gets n1 + n2. */
    void drawAddition(int n1, int n2) {
        // Redraws with the frame's own generator, up to 200000 times, until the draw gives exactly
        // n1 and n2. The assert also checks theRezult, which is 59 for 34 + 25.
        for (int i = 0; i < 200000 && !(frame.number1ofOp == n1 && frame.number2ofOp == n2); ++i) frame.thenumbersToAdd();
        assertEquals(n1 + n2, frame.theRezult);
    }

    String row(int i) {
        // trim removes the padding around the "successes / tries" text.
        return frame.numsuccessLabel[i].getText().trim();
    }

    @Test
    void startsOnTheChoicesScreenWithPlayDisabled() {
        // fromwhere 1 is the choices screen, and on it homeb is laid out with zero width.
        assertEquals(1, frame.fromwhere);
        assertFalse(frame.playb.isEnabled());
        assertTrue(frame.acceptaddLabel.getX() > 0 && frame.acceptaddLabel.getWidth() > 0);
        assertTrue(frame.historyb.getWidth() > 0);
        assertEquals(0, frame.homeb.getWidth());
    }

    @Test
    void playIsEnabledOnlyWhileAnOperationIsTicked() {
        click(frame.acceptaddLabel);
        assertTrue(frame.playb.isEnabled());
        assertSame(frame.acceptIcon, frame.acceptaddLabel.getIcon());
        // With both operations ticked, sellectedoperation is 3.
        click(frame.acceptminusLabel);
        assertEquals(3, frame.sellectedoperation);
        // This unticks addition, leaving subtraction alone as 2; unticking subtraction as well
        // disables play.
        click(frame.acceptaddLabel);
        assertTrue(frame.playb.isEnabled());
        assertEquals(2, frame.sellectedoperation);
        click(frame.acceptminusLabel);
        assertFalse(frame.playb.isEnabled());
        assertSame(frame.notacceptIcon, frame.acceptminusLabel.getIcon());
    }

    @Test
    void soundCirclesSwitchTheSound() {
        click(frame.circle2Label);
        assertFalse(frame.withsound);
        assertSame(frame.circledotIcon, frame.circle2Label.getIcon());
        click(frame.circle1Label);
        assertTrue(frame.withsound);
        assertSame(frame.circledotIcon, frame.circle1Label.getIcon());
    }

    @Test
    void historyShowsTheUsersRowsWithTheirBars() throws Exception {
        // Six lines, one per row, each as "tries,successes": 4,3 shows as "3 / 4" in row 1 and 2,0
        // as "0 / 2" in row 6.
        writeHistory(HISTORY, "4,3\n4,4\n4,3\n2,2\n2,2\n2,0\n");
        press(frame.historyb);
        assertEquals("3 / 4", row(1));
        assertEquals("0 / 2", row(6));
        assertEquals(Color.red, frame.triesPanel[1].getBackground());
        // The success bar is 3/4 of the tries bar's width, to within one pixel.
        assertEquals(frame.triesPanel[1].getWidth() * 3 / 4, frame.successPanel[1].getWidth(), 1);
        assertEquals(Color.yellow, frame.triesPanel[2].getBackground());
        // Rows run downward, so row 6 is below row 1.
        assertTrue(frame.numsuccessLabel[6].getY() > frame.numsuccessLabel[1].getY());
    }

    @Test
    void historyReadsMissingEmptyAndUntidyFiles() throws Exception {
        press(frame.historyb);
        // A missing file reads as zeros for all six rows, and the file is then created with six
        // "0,0" lines.
        for (int i = 1; i < 7; ++i) assertEquals("0 / 0", row(i));
        assertEquals("0,0\n".repeat(6), history(HISTORY));

        writeHistory(HISTORY, "");
        press(frame.historyb);
        assertEquals("0,0\n".repeat(6), history(HISTORY));

        // the second line has no comma and keeps its slot; values are trimmed
        writeHistory(HISTORY, "3, 2\nnone\n\n5 ,1\n");
        // The blank third line takes no slot, so "5 ,1" fills row 3.
        press(frame.historyb);
        assertEquals("2 / 3", row(1));
        assertEquals("0 / 0", row(2));
        assertEquals("1 / 5", row(3));
    }

    @Test
    void clearHistorySetsTheCountersBackToZero() throws Exception {
        writeHistory(HISTORY, "4,3\n4,4\n4,3\n2,2\n2,2\n2,0\n");
        press(frame.historyb);
        // newhistoryb sets the counters to zero and moves the history rows off screen, to a
        // negative x.
        press(frame.newhistoryb);
        assertEquals(0, frame.tries[1]);
        assertTrue(frame.numsuccessLabel[1].getX() < 0);
        press(frame.historyb);
        for (int i = 1; i < 7; ++i) assertEquals("0 / 0", row(i));
    }

    @Test
    void readAndWriteHistoryFileKeepTheSixCases() throws Exception {
        for (int i = 1; i < 7; ++i) {
            // Each row gets different tries and successes, so a swapped pair or a shifted line
            // would show.
            frame.tries[i] = 10 + i;
            frame.successes[i] = i;
        }
        frame.writeHistoryFile(7);
        assertEquals("11,1\n12,2\n13,3\n14,4\n15,5\n16,6\n", history(HISTORY));
        for (int i = 1; i < 7; ++i) frame.tries[i] = frame.successes[i] = 0;
        // The counters are zeroed first, so only readHistoryFile can bring the values back.
        frame.readHistoryFile();
        assertEquals(16, frame.tries[6]);
        assertEquals(6, frame.successes[6]);
    }

    @Test
    void playLaysOutAnAdditionAndARightAnswerClearsTheBoard() throws Exception {
        // The next user's file holds other numbers. The checks at the end show that the answer is
        // saved only to USR's file and counted from USR's own empty history.
        writeHistory(OTHER, "7,7\n7,7\n7,7\n0,0\n0,0\n0,0\n");
        playAddition();
        assertEquals(1, frame.theoperation);
        assertSame(frame.plusIcon, frame.plusOfAddLabel.getIcon());
        assertEquals(Integer.toString(frame.number1ofOp), frame.textnum1OfAddLabel.getText());
        // In a drawn addition the units add up to less than 10, so there is no carrying, and the
        // result is below 100.
        assertTrue(frame.monades1ofOp + frame.monades2ofOp < 10 && frame.theRezult < 100);
        assertFalse(frame.playb.isEnabled());
        assertFalse(frame.homeb.isEnabled());

        // A right first answer is submitted here.
        answer(Integer.toString(frame.theRezult));
        waitUntil(() -> frame.playb.isEnabled());
        assertTrue(frame.homeb.isEnabled());
        assertTrue(frame.num1OfAddLabel.getX() < 0 && frame.answerOfAddLabel.getX() < 0);
        // The right first answer adds one try and one success to rows 1 to 3 and leaves rows 4 to
        // 6 alone, so 0,0 becomes 1,1 in the first three.
        assertSaved("1,1\n1,1\n1,1\n0,0\n0,0\n0,0\n", HISTORY);
        assertEquals("7,7\n7,7\n7,7\n0,0\n0,0\n0,0\n", history(OTHER));
    }

    @Test
    void subtractionAloneHasNoBorrowingAndBothAreWeightedByTheHistory() throws Exception {
        click(frame.acceptminusLabel);
        // With subtraction alone, all 300 draws are subtractions. The first number's units are at
        // least the second's, so there is no borrowing, and the difference is positive.
        for (int i = 0; i < 300; ++i) {
            frame.thenumbersToAdd();
            assertEquals(2, frame.theoperation);
            assertTrue(frame.monades1ofOp > 0 && frame.monades1ofOp >= frame.monades2ofOp);
            assertEquals(frame.number1ofOp - frame.number2ofOp, frame.theRezult);
            assertTrue(frame.theRezult > 0);
        }
        // additions all right, subtractions never tried: the draw favours subtraction
        click(frame.acceptaddLabel);
        // This is written after the clicks, so the weighting must come from thenumbersToAdd
        // reading the file. The bound is below 75 of 300 draws, yet at least one addition must
        // come up.
        writeHistory(HISTORY, "10,10\n10,10\n10,10\n0,0\n0,0\n0,0\n");
        int additions = 0;
        for (int i = 0; i < 300; ++i) {
            frame.thenumbersToAdd();
            if (frame.theoperation == 1) additions++;
        }
        assertTrue(additions > 0 && additions < 300 / 4, "additions " + additions);
    }

    @Test
    void homeBringsTheChoicesScreenBack() throws Exception {
        playAddition();
        answer(Integer.toString(frame.theRezult));
        // home is enabled again only once the board is cleared.
        waitUntil(() -> frame.homeb.isEnabled());
        press(frame.homeb);
        assertEquals(1, frame.fromwhere);
        assertTrue(frame.acceptaddLabel.getX() > 0);
        // Back on the choices screen, the keypad is off screen and homeb has zero width again.
        assertTrue(frame.button[0].getX() < 0);
        assertEquals(0, frame.homeb.getWidth());
    }

    @Test
    void wrongAnswerCountsATryWithPartialCreditAndPlaysTryAgain() throws Exception {
        playAddition();
        // 34 + 25 is 59; the answer 58 is wrong only in the units.
        drawAddition(34, 25);
        answer("58");
        // While the feedback plays, the teacher buttons are disabled and the answer box is red.
        waitUntil(() -> !frame.teacher1b.isEnabled());
        assertSame(frame.numberRIcon, frame.answerOfAddLabel.getIcon());
        waitUntil(() -> !frame.wait && frame.teacher1b.isEnabled());
        // The wrong answer counts one try in each of rows 1 to 3 but a success in row 2 only.
        assertSaved("1,0\n1,1\n1,0\n0,0\n0,0\n0,0\n", HISTORY);
    }

    @Test
    void clickingTheAnswerBoxDeletesItsLastDigit() throws Exception {
        playAddition();
        type("59");
        assertEquals("59", frame.textanswerOfAddLabel.getText());
        click(frame.answerOfAddLabel);
        assertEquals("5", frame.textanswerOfAddLabel.getText());
        // Two clicks on "5": the first empties the box, and the second leaves the empty box as it
        // is.
        click(frame.answerOfAddLabel);
        click(frame.answerOfAddLabel);
        assertEquals("", frame.textanswerOfAddLabel.getText());
    }

    @Test
    void firstTeacherShowsTheRowDemonstrationAndItsHelpEarnsNoCount() throws Exception {
        playAddition();
        drawAddition(34, 25);
        // teacher1b shows 34 + 25 in rows: each number split into tens and units, then 30 + 20 =
        // 50 and 4 + 5 = 9. The answer box is left empty.
        press(frame.teacher1b);
        waitUntil(() -> !frame.wait);
        assertEquals("30", frame.textdec1lastLabel.getText());
        assertEquals("4", frame.textmon1lastLabel.getText());
        assertEquals("20", frame.textdec2lastLabel.getText());
        assertEquals("5", frame.textmon2lastLabel.getText());
        assertEquals("50", frame.textdecOfAddLabel.getText());
        assertEquals("9", frame.textmonOfAddLabel.getText());
        assertEquals("", frame.textanswerOfAddLabel.getText());

        // An answer given after this help still clears the board, but the file stays at six 0,0
        // lines.
        answer("59");
        waitUntil(() -> frame.playb.isEnabled());
        assertSaved("0,0\n".repeat(6), HISTORY);
    }

    @Test
    void secondTeacherLaysOutColumnsAndLeavesTheResultBoxes() throws Exception {
        playAddition();
        drawAddition(34, 25);
        // teacher2b splits the numbers into bare digits, 3 and 4 over 2 and 5. It draws the sum
        // line and leaves the result boxes white and empty.
        press(frame.teacher2b);
        waitUntil(() -> !frame.wait);
        assertEquals("3", frame.textdec1lastLabel.getText());
        assertEquals("4", frame.textmon1lastLabel.getText());
        assertEquals("2", frame.textdec2lastLabel.getText());
        assertEquals("5", frame.textmon2lastLabel.getText());
        assertTrue(frame.lineLabel.getWidth() > 0);
        assertSame(frame.numberWIcon, frame.decOfAddLabel.getIcon());
        assertSame(frame.numberWIcon, frame.monOfAddLabel.getIcon());
        assertEquals("", frame.textdecOfAddLabel.getText());
        // The keypad is left disabled after this demonstration.
        assertFalse(frame.button[0].isEnabled());
    }

    @Test
    void rowWritingChecksEveryBox() throws Exception {
        playAddition();
        drawAddition(34, 25);
        // towrite1b lets the boxes be filled by hand: clicking a box chooses it, and the keypad
        // types into it.
        press(frame.towrite1b);
        waitUntil(() -> !frame.wait);
        click(frame.dec1lastLabel);
        type("30");
        // "30" matches the tens of 34 in row form, so it turns green.
        assertSame(frame.numberGIcon, frame.dec1lastLabel.getIcon());
        click(frame.mon1lastLabel);
        type("3");
        // "3" is wrong for the units of 34, which are 4, so the box turns red as soon as the digit
        // is typed.
        assertSame(frame.numberRIcon, frame.mon1lastLabel.getIcon());
        click(frame.dec2lastLabel);
        type("2");
        // leaving a round tens number half written marks it
        click(frame.decOfAddLabel);
        assertSame(frame.numberRIcon, frame.dec2lastLabel.getIcon());
        type("50");
        // 50 is the tens sum, 30 + 20, so the box turns green.
        assertSame(frame.numberGIcon, frame.decOfAddLabel.getIcon());
    }

    @Test
    void columnWritingChecksBareDigits() throws Exception {
        playAddition();
        drawAddition(34, 25);
        press(frame.towrite2b);
        waitUntil(() -> !frame.wait);
        click(frame.dec1lastLabel);
        // In column writing the tens box takes the bare digit 3, not 30.
        type("3");
        assertEquals("3", frame.textdec1lastLabel.getText());
        assertSame(frame.numberGIcon, frame.dec1lastLabel.getIcon());
        click(frame.monOfAddLabel);
        type("8");
        // 8 is wrong for the units of 59, which are 9, so the box turns red.
        assertSame(frame.numberRIcon, frame.monOfAddLabel.getIcon());
    }

    @Test
    void instructionButtonHoldsTheControlsWhileItsClipPlays() throws Exception {
        playAddition();
        press(frame.instructions3b);
        // The sound is off since playAddition, yet the keypad and teacher buttons are disabled and
        // wait stays set until the clip's time has passed.
        waitUntil(() -> !frame.button[0].isEnabled() && !frame.teacher1b.isEnabled());
        assertTrue(frame.wait);
        waitUntil(() -> !frame.wait);
        assertTrue(frame.button[0].isEnabled() && frame.teacher1b.isEnabled() && frame.instructions3b.isEnabled());
        // Afterwards instructions5b is still disabled while the other controls come back.
        assertFalse(frame.instructions5b.isEnabled());
    }
}
