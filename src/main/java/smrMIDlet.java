/*
 * Entry point for the platform: it builds one smrCanvas as a field, passing itself in, and shows
 * that canvas when started. Pausing forwards to the canvas's hideNotify. Exit calls destroyApp,
 * which does nothing here, then notifyDestroyed to end the application.
 */
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.midlet.MIDlet;
import javax.microedition.midlet.MIDletStateChangeException;

public class smrMIDlet extends MIDlet {
	Display display;
	smrCanvas canvas = new smrCanvas(this);
	public Command back1;
	public Command back2;
	public Form t;
	protected void startApp() throws MIDletStateChangeException {
		Display.getDisplay(this).setCurrent(canvas);
	}

	protected void pauseApp() {
		canvas.hideNotify();
	}

	protected void destroyApp(boolean unconditional) throws MIDletStateChangeException {

	}

	public void init() {

	}

	public void change(Displayable a) {

	}

	public void Exit() {
		try {
			this.destroyApp(false);
		} catch (MIDletStateChangeException e) {
			e.printStackTrace();
		}
		this.notifyDestroyed();
	}
}
