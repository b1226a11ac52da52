/*
 * Supplies OekoStatusFl with a fixed lookup table and starts its setup through init(). Each row is
 * keyed by four Integer slots. The first slot is 1 to 4, the second and third are small codes, and
 * the fourth falls in 49 for group 1, 50 for group 2, 39 to 42 for group 3 and 45 to 48 for group
 * 4. The five DoubleInterval bands in a row run downward and touch end to end: each band's upper
 * value equals the lower value of the band before it, from 1.0 down to 0.0. Most rows end with a
 * (4, 0.0, 4, x) band. A few, such as (1, null, 23, null) and (4, null, 36, null), instead end
 * with (5, 0.0, 0, 0.0), and their fourth band reaches down to 0.0 itself.
 */
package wbt.core.gen;

import wbt.core.DoubleInterval;
import wbt.core.OekoStatusFl;

/**
 * Hands OekoStatusFl its spec table and adds no logic of its own. The only thing it changes is
 * which array is in mySpec when super.init() runs.
 */
public class GenOekoStatusFl extends OekoStatusFl {
	/**
	 * Because this overrides init(), a call made through an OekoStatusFl reference runs this
	 * version. mySpec receives whatever array spec holds at the moment of the call, and spec is
	 * protected and not final. A subclass that puts a different array into spec before init() runs
	 * therefore hands that array over instead. Each further call of init() assigns mySpec again
	 * and runs super.init() again on the same array. A subclass that overrides init() without
	 * calling this version skips both steps, so the table is never assigned to mySpec by this
	 * class.
	 */
	@Override
	public void init() {
		// spec is an instance field, so Java fills it only after the OekoStatusFl constructor has
		// returned. If init() is ever reached from that constructor, this line copies null into
		// mySpec. Only a later call of init() on the finished object then hands over the filled
		// table.
		mySpec = spec;	// spec-tabelle vor init zuweisen:
		// super.init() comes last so that it runs with mySpec already pointing at this table.
		// Swapping the two lines would run it on whatever mySpec held before this call.
		super.init();
	}

	/**
	 * Each row is an Entry built from four Integer values followed by grw(...) with five
	 * DoubleInterval bands. Every row here gives the first value, and it is one of 1 to 4. The
	 * second, third and fourth values may each be null.
	 */
	protected Entry[] spec = new Entry[] {
new Entry(
	new Integer(1), new Integer(1), null, null, 
	grw(
		new DoubleInterval(3, 0.69, 4, 1.0),
		new DoubleInterval(3, 0.48, 4, 0.69),
		new DoubleInterval(3, 0.26, 4, 0.48),
		new DoubleInterval(3, 0.08, 4, 0.26),
		new DoubleInterval(4, 0.0, 4, 0.08)
	)
),
new Entry(
	new Integer(1), null, null, new Integer(49), 
	grw(
		new DoubleInterval(3, 0.69, 4, 1.0),
		new DoubleInterval(3, 0.43, 4, 0.69),
		new DoubleInterval(3, 0.26, 4, 0.43),
		new DoubleInterval(3, 0.14, 4, 0.26),
		new DoubleInterval(4, 0.0, 4, 0.14)
	)
),
new Entry(
	new Integer(1), null, new Integer(20), null, 
	grw(
		new DoubleInterval(3, 0.69, 4, 1.0),
		new DoubleInterval(3, 0.49, 4, 0.69),
		new DoubleInterval(3, 0.24, 4, 0.49),
		new DoubleInterval(3, 0.02, 4, 0.24),
		new DoubleInterval(4, 0.0, 4, 0.02)
	)
),
new Entry(
	new Integer(1), null, new Integer(22), null, 
	grw(
		new DoubleInterval(3, 0.84, 4, 1.0),
		new DoubleInterval(3, 0.49, 4, 0.84),
		new DoubleInterval(3, 0.24, 4, 0.49),
		new DoubleInterval(3, 0.02, 4, 0.24),
		new DoubleInterval(4, 0.0, 4, 0.02)
	)
),
new Entry(
	new Integer(1), null, new Integer(23), null, 
	grw(
		new DoubleInterval(3, 0.74, 4, 1.0),
		new DoubleInterval(3, 0.34, 4, 0.74),
		new DoubleInterval(3, 0.09, 4, 0.34),
		new DoubleInterval(3, 0.0, 4, 0.09),
		new DoubleInterval(5, 0.0, 0, 0.0)
	)
),
new Entry(
	new Integer(1), new Integer(1), new Integer(20), new Integer(49), 
	grw(
		new DoubleInterval(3, 0.69, 4, 1.0),
		new DoubleInterval(3, 0.47, 4, 0.69),
		new DoubleInterval(3, 0.25, 4, 0.47),
		new DoubleInterval(3, 0.08, 4, 0.25),
		new DoubleInterval(4, 0.0, 4, 0.08)
	)
),
new Entry(
	new Integer(1), new Integer(1), new Integer(22), new Integer(49), 
	grw(
		new DoubleInterval(3, 0.74, 4, 1.0),
		new DoubleInterval(3, 0.47, 4, 0.74),
		new DoubleInterval(3, 0.25, 4, 0.47),
		new DoubleInterval(3, 0.08, 4, 0.25),
		new DoubleInterval(4, 0.0, 4, 0.08)
	)
),
new Entry(
	new Integer(1), new Integer(1), new Integer(23), new Integer(49), 
	grw(
		new DoubleInterval(3, 0.71, 4, 1.0),
		new DoubleInterval(3, 0.42, 4, 0.71),
		new DoubleInterval(3, 0.2, 4, 0.42),
		new DoubleInterval(3, 0.07, 4, 0.2),
		new DoubleInterval(4, 0.0, 4, 0.07)
	)
),
new Entry(
	new Integer(1), new Integer(1), null, new Integer(49), 
	grw(
		new DoubleInterval(3, 0.69, 4, 1.0),
		new DoubleInterval(3, 0.46, 4, 0.69),
		new DoubleInterval(3, 0.26, 4, 0.46),
		new DoubleInterval(3, 0.11, 4, 0.26),
		new DoubleInterval(4, 0.0, 4, 0.11)
	)
),
new Entry(
	new Integer(1), new Integer(1), new Integer(20), null, 
	grw(
		new DoubleInterval(3, 0.69, 4, 1.0),
		new DoubleInterval(3, 0.49, 4, 0.69),
		new DoubleInterval(3, 0.25, 4, 0.49),
		new DoubleInterval(3, 0.05, 4, 0.25),
		new DoubleInterval(4, 0.0, 4, 0.05)
	)
),
new Entry(
	new Integer(1), new Integer(1), new Integer(22), null, 
	grw(
		new DoubleInterval(3, 0.77, 4, 1.0),
		new DoubleInterval(3, 0.49, 4, 0.77),
		new DoubleInterval(3, 0.25, 4, 0.49),
		new DoubleInterval(3, 0.05, 4, 0.25),
		new DoubleInterval(4, 0.0, 4, 0.05)
	)
),
new Entry(
	new Integer(1), new Integer(1), new Integer(23), null, 
	grw(
		new DoubleInterval(3, 0.72, 4, 1.0),
		new DoubleInterval(3, 0.41, 4, 0.72),
		new DoubleInterval(3, 0.18, 4, 0.41),
		new DoubleInterval(3, 0.04, 4, 0.18),
		new DoubleInterval(4, 0.0, 4, 0.04)
	)
),
new Entry(
	new Integer(1), null, new Integer(20), new Integer(49), 
	grw(
		new DoubleInterval(3, 0.69, 4, 1.0),
		new DoubleInterval(3, 0.46, 4, 0.69),
		new DoubleInterval(3, 0.25, 4, 0.46),
		new DoubleInterval(3, 0.08, 4, 0.25),
		new DoubleInterval(4, 0.0, 4, 0.08)
	)
),
new Entry(
	new Integer(1), null, new Integer(22), new Integer(49), 
	grw(
		new DoubleInterval(3, 0.77, 4, 1.0),
		new DoubleInterval(3, 0.46, 4, 0.77),
		new DoubleInterval(3, 0.25, 4, 0.46),
		new DoubleInterval(3, 0.08, 4, 0.25),
		new DoubleInterval(4, 0.0, 4, 0.08)
	)
),
new Entry(
	new Integer(1), null, new Integer(23), new Integer(49), 
	grw(
		new DoubleInterval(3, 0.72, 4, 1.0),
		new DoubleInterval(3, 0.39, 4, 0.72),
		new DoubleInterval(3, 0.18, 4, 0.39),
		new DoubleInterval(3, 0.07, 4, 0.18),
		new DoubleInterval(4, 0.0, 4, 0.07)
	)
),
new Entry(
	new Integer(1), new Integer(2), null, null, 
	grw(
		new DoubleInterval(3, 0.66, 4, 1.0),
		new DoubleInterval(3, 0.38, 4, 0.66),
		new DoubleInterval(3, 0.24, 4, 0.38),
		new DoubleInterval(3, 0.08, 4, 0.24),
		new DoubleInterval(4, 0.0, 4, 0.08)
	)
),
new Entry(
	new Integer(1), new Integer(2), new Integer(20), new Integer(49), 
	grw(
		new DoubleInterval(3, 0.68, 4, 1.0),
		new DoubleInterval(3, 0.43, 4, 0.68),
		new DoubleInterval(3, 0.25, 4, 0.43),
		new DoubleInterval(3, 0.08, 4, 0.25),
		new DoubleInterval(4, 0.0, 4, 0.08)
	)
),
new Entry(
	new Integer(1), new Integer(2), new Integer(22), new Integer(49), 
	grw(
		new DoubleInterval(3, 0.73, 4, 1.0),
		new DoubleInterval(3, 0.43, 4, 0.73),
		new DoubleInterval(3, 0.25, 4, 0.43),
		new DoubleInterval(3, 0.08, 4, 0.25),
		new DoubleInterval(4, 0.0, 4, 0.08)
	)
),
new Entry(
	new Integer(1), new Integer(2), new Integer(23), new Integer(49), 
	grw(
		new DoubleInterval(3, 0.7, 4, 1.0),
		new DoubleInterval(3, 0.38, 4, 0.7),
		new DoubleInterval(3, 0.2, 4, 0.38),
		new DoubleInterval(3, 0.07, 4, 0.2),
		new DoubleInterval(4, 0.0, 4, 0.07)
	)
),
new Entry(
	new Integer(1), new Integer(2), null, new Integer(49), 
	grw(
		new DoubleInterval(3, 0.68, 4, 1.0),
		new DoubleInterval(3, 0.41, 4, 0.68),
		new DoubleInterval(3, 0.25, 4, 0.41),
		new DoubleInterval(3, 0.11, 4, 0.25),
		new DoubleInterval(4, 0.0, 4, 0.11)
	)
),
new Entry(
	new Integer(1), new Integer(2), new Integer(20), null, 
	grw(
		new DoubleInterval(3, 0.68, 4, 1.0),
		new DoubleInterval(3, 0.44, 4, 0.68),
		new DoubleInterval(3, 0.24, 4, 0.44),
		new DoubleInterval(3, 0.05, 4, 0.24),
		new DoubleInterval(4, 0.0, 4, 0.05)
	)
),
new Entry(
	new Integer(1), new Integer(2), new Integer(22), null, 
	grw(
		new DoubleInterval(3, 0.75, 4, 1.0),
		new DoubleInterval(3, 0.44, 4, 0.75),
		new DoubleInterval(3, 0.24, 4, 0.44),
		new DoubleInterval(3, 0.05, 4, 0.24),
		new DoubleInterval(4, 0.0, 4, 0.05)
	)
),
new Entry(
	new Integer(1), new Integer(2), new Integer(23), null, 
	grw(
		new DoubleInterval(3, 0.7, 4, 1.0),
		new DoubleInterval(3, 0.36, 4, 0.7),
		new DoubleInterval(3, 0.17, 4, 0.36),
		new DoubleInterval(3, 0.04, 4, 0.17),
		new DoubleInterval(4, 0.0, 4, 0.04)
	)
),
new Entry(
	new Integer(2), new Integer(5), null, null, 
	grw(
		new DoubleInterval(3, 0.77, 4, 1.0),
		new DoubleInterval(3, 0.51, 4, 0.77),
		new DoubleInterval(3, 0.22, 4, 0.51),
		new DoubleInterval(3, 0.07, 4, 0.22),
		new DoubleInterval(4, 0.0, 4, 0.07)
	)
),
new Entry(
	new Integer(2), null, null, new Integer(50), 
	grw(
		new DoubleInterval(3, 0.79, 4, 1.0),
		new DoubleInterval(3, 0.54, 4, 0.79),
		new DoubleInterval(3, 0.29, 4, 0.54),
		new DoubleInterval(3, 0.19, 4, 0.29),
		new DoubleInterval(4, 0.0, 4, 0.19)
	)
),
new Entry(
	new Integer(2), null, new Integer(20), null, 
	grw(
		new DoubleInterval(3, 0.69, 4, 1.0),
		new DoubleInterval(3, 0.49, 4, 0.69),
		new DoubleInterval(3, 0.24, 4, 0.49),
		new DoubleInterval(3, 0.02, 4, 0.24),
		new DoubleInterval(4, 0.0, 4, 0.02)
	)
),
new Entry(
	new Integer(2), null, new Integer(22), null, 
	grw(
		new DoubleInterval(3, 0.84, 4, 1.0),
		new DoubleInterval(3, 0.49, 4, 0.84),
		new DoubleInterval(3, 0.24, 4, 0.49),
		new DoubleInterval(3, 0.02, 4, 0.24),
		new DoubleInterval(4, 0.0, 4, 0.02)
	)
),
new Entry(
	new Integer(2), null, new Integer(23), null, 
	grw(
		new DoubleInterval(3, 0.74, 4, 1.0),
		new DoubleInterval(3, 0.34, 4, 0.74),
		new DoubleInterval(3, 0.09, 4, 0.34),
		new DoubleInterval(3, 0.0, 4, 0.09),
		new DoubleInterval(5, 0.0, 0, 0.0)
	)
),
new Entry(
	new Integer(2), null, new Integer(21), null, 
	grw(
		new DoubleInterval(3, 0.79, 4, 1.0),
		new DoubleInterval(3, 0.54, 4, 0.79),
		new DoubleInterval(3, 0.29, 4, 0.54),
		new DoubleInterval(3, 0.04, 4, 0.29),
		new DoubleInterval(4, 0.0, 4, 0.04)
	)
),
new Entry(
	new Integer(2), new Integer(5), new Integer(20), new Integer(50), 
	grw(
		new DoubleInterval(3, 0.75, 4, 1.0),
		new DoubleInterval(3, 0.51, 4, 0.75),
		new DoubleInterval(3, 0.25, 4, 0.51),
		new DoubleInterval(3, 0.09, 4, 0.25),
		new DoubleInterval(4, 0.0, 4, 0.09)
	)
),
new Entry(
	new Integer(2), new Integer(5), new Integer(22), new Integer(50), 
	grw(
		new DoubleInterval(3, 0.8, 4, 1.0),
		new DoubleInterval(3, 0.51, 4, 0.8),
		new DoubleInterval(3, 0.25, 4, 0.51),
		new DoubleInterval(3, 0.09, 4, 0.25),
		new DoubleInterval(4, 0.0, 4, 0.09)
	)
),
new Entry(
	new Integer(2), new Integer(5), new Integer(23), new Integer(50), 
	grw(
		new DoubleInterval(3, 0.77, 4, 1.0),
		new DoubleInterval(3, 0.46, 4, 0.77),
		new DoubleInterval(3, 0.2, 4, 0.46),
		new DoubleInterval(3, 0.09, 4, 0.2),
		new DoubleInterval(4, 0.0, 4, 0.09)
	)
),
new Entry(
	new Integer(2), new Integer(5), new Integer(21), new Integer(50), 
	grw(
		new DoubleInterval(3, 0.78, 4, 1.0),
		new DoubleInterval(3, 0.53, 4, 0.78),
		new DoubleInterval(3, 0.27, 4, 0.53),
		new DoubleInterval(3, 0.1, 4, 0.27),
		new DoubleInterval(4, 0.0, 4, 0.1)
	)
),
new Entry(
	new Integer(2), new Integer(5), null, new Integer(50), 
	grw(
		new DoubleInterval(3, 0.79, 4, 1.0),
		new DoubleInterval(3, 0.53, 4, 0.79),
		new DoubleInterval(3, 0.26, 4, 0.53),
		new DoubleInterval(3, 0.13, 4, 0.26),
		new DoubleInterval(4, 0.0, 4, 0.13)
	)
),
new Entry(
	new Integer(2), new Integer(5), new Integer(20), null, 
	grw(
		new DoubleInterval(3, 0.73, 4, 1.0),
		new DoubleInterval(3, 0.5, 4, 0.73),
		new DoubleInterval(3, 0.23, 4, 0.5),
		new DoubleInterval(3, 0.05, 4, 0.23),
		new DoubleInterval(4, 0.0, 4, 0.05)
	)
),
new Entry(
	new Integer(2), new Integer(5), new Integer(22), null, 
	grw(
		new DoubleInterval(3, 0.81, 4, 1.0),
		new DoubleInterval(3, 0.5, 4, 0.81),
		new DoubleInterval(3, 0.23, 4, 0.5),
		new DoubleInterval(3, 0.05, 4, 0.23),
		new DoubleInterval(4, 0.0, 4, 0.05)
	)
),
new Entry(
	new Integer(2), new Integer(5), new Integer(23), null, 
	grw(
		new DoubleInterval(3, 0.76, 4, 1.0),
		new DoubleInterval(3, 0.43, 4, 0.76),
		new DoubleInterval(3, 0.16, 4, 0.43),
		new DoubleInterval(3, 0.04, 4, 0.16),
		new DoubleInterval(4, 0.0, 4, 0.04)
	)
),
new Entry(
	new Integer(2), new Integer(5), new Integer(21), null, 
	grw(
		new DoubleInterval(3, 0.78, 4, 1.0),
		new DoubleInterval(3, 0.53, 4, 0.78),
		new DoubleInterval(3, 0.26, 4, 0.53),
		new DoubleInterval(3, 0.06, 4, 0.26),
		new DoubleInterval(4, 0.0, 4, 0.06)
	)
),
new Entry(
	new Integer(2), null, new Integer(20), new Integer(50), 
	grw(
		new DoubleInterval(3, 0.74, 4, 1.0),
		new DoubleInterval(3, 0.52, 4, 0.74),
		new DoubleInterval(3, 0.27, 4, 0.52),
		new DoubleInterval(3, 0.11, 4, 0.27),
		new DoubleInterval(4, 0.0, 4, 0.11)
	)
),
new Entry(
	new Integer(2), null, new Integer(22), new Integer(50), 
	grw(
		new DoubleInterval(3, 0.82, 4, 1.0),
		new DoubleInterval(3, 0.52, 4, 0.82),
		new DoubleInterval(3, 0.27, 4, 0.52),
		new DoubleInterval(3, 0.11, 4, 0.27),
		new DoubleInterval(4, 0.0, 4, 0.11)
	)
),
new Entry(
	new Integer(2), null, new Integer(23), new Integer(50), 
	grw(
		new DoubleInterval(3, 0.77, 4, 1.0),
		new DoubleInterval(3, 0.44, 4, 0.77),
		new DoubleInterval(3, 0.19, 4, 0.44),
		new DoubleInterval(3, 0.1, 4, 0.19),
		new DoubleInterval(4, 0.0, 4, 0.1)
	)
),
new Entry(
	new Integer(2), null, new Integer(21), new Integer(50), 
	grw(
		new DoubleInterval(3, 0.79, 4, 1.0),
		new DoubleInterval(3, 0.54, 4, 0.79),
		new DoubleInterval(3, 0.29, 4, 0.54),
		new DoubleInterval(3, 0.12, 4, 0.29),
		new DoubleInterval(4, 0.0, 4, 0.12)
	)
),
new Entry(
	new Integer(2), new Integer(3), null, null, 
	grw(
		new DoubleInterval(3, 0.66, 4, 1.0),
		new DoubleInterval(3, 0.42, 4, 0.66),
		new DoubleInterval(3, 0.23, 4, 0.42),
		new DoubleInterval(3, 0.07, 4, 0.23),
		new DoubleInterval(4, 0.0, 4, 0.07)
	)
),
new Entry(
	new Integer(2), new Integer(3), new Integer(20), new Integer(50), 
	grw(
		new DoubleInterval(3, 0.71, 4, 1.0),
		new DoubleInterval(3, 0.48, 4, 0.71),
		new DoubleInterval(3, 0.25, 4, 0.48),
		new DoubleInterval(3, 0.09, 4, 0.25),
		new DoubleInterval(4, 0.0, 4, 0.09)
	)
),
new Entry(
	new Integer(2), new Integer(3), new Integer(22), new Integer(50), 
	grw(
		new DoubleInterval(3, 0.76, 4, 1.0),
		new DoubleInterval(3, 0.48, 4, 0.76),
		new DoubleInterval(3, 0.25, 4, 0.48),
		new DoubleInterval(3, 0.09, 4, 0.25),
		new DoubleInterval(4, 0.0, 4, 0.09)
	)
),
new Entry(
	new Integer(2), new Integer(3), new Integer(23), new Integer(50), 
	grw(
		new DoubleInterval(3, 0.73, 4, 1.0),
		new DoubleInterval(3, 0.43, 4, 0.73),
		new DoubleInterval(3, 0.2, 4, 0.43),
		new DoubleInterval(3, 0.09, 4, 0.2),
		new DoubleInterval(4, 0.0, 4, 0.09)
	)
),
new Entry(
	new Integer(2), new Integer(3), new Integer(21), new Integer(50), 
	grw(
		new DoubleInterval(3, 0.75, 4, 1.0),
		new DoubleInterval(3, 0.5, 4, 0.75),
		new DoubleInterval(3, 0.27, 4, 0.5),
		new DoubleInterval(3, 0.1, 4, 0.27),
		new DoubleInterval(4, 0.0, 4, 0.1)
	)
),
new Entry(
	new Integer(2), new Integer(3), null, new Integer(50), 
	grw(
		new DoubleInterval(3, 0.73, 4, 1.0),
		new DoubleInterval(3, 0.48, 4, 0.73),
		new DoubleInterval(3, 0.26, 4, 0.48),
		new DoubleInterval(3, 0.13, 4, 0.26),
		new DoubleInterval(4, 0.0, 4, 0.13)
	)
),
new Entry(
	new Integer(2), new Integer(3), new Integer(20), null, 
	grw(
		new DoubleInterval(3, 0.68, 4, 1.0),
		new DoubleInterval(3, 0.46, 4, 0.68),
		new DoubleInterval(3, 0.24, 4, 0.46),
		new DoubleInterval(3, 0.05, 4, 0.24),
		new DoubleInterval(4, 0.0, 4, 0.05)
	)
),
new Entry(
	new Integer(2), new Integer(3), new Integer(22), null, 
	grw(
		new DoubleInterval(3, 0.75, 4, 1.0),
		new DoubleInterval(3, 0.46, 4, 0.75),
		new DoubleInterval(3, 0.24, 4, 0.46),
		new DoubleInterval(3, 0.05, 4, 0.24),
		new DoubleInterval(4, 0.0, 4, 0.05)
	)
),
new Entry(
	new Integer(2), new Integer(3), new Integer(23), null, 
	grw(
		new DoubleInterval(3, 0.7, 4, 1.0),
		new DoubleInterval(3, 0.38, 4, 0.7),
		new DoubleInterval(3, 0.16, 4, 0.38),
		new DoubleInterval(3, 0.04, 4, 0.16),
		new DoubleInterval(4, 0.0, 4, 0.04)
	)
),
new Entry(
	new Integer(2), new Integer(3), new Integer(21), null, 
	grw(
		new DoubleInterval(3, 0.73, 4, 1.0),
		new DoubleInterval(3, 0.48, 4, 0.73),
		new DoubleInterval(3, 0.26, 4, 0.48),
		new DoubleInterval(3, 0.06, 4, 0.26),
		new DoubleInterval(4, 0.0, 4, 0.06)
	)
),
new Entry(
	new Integer(2), new Integer(4), null, null, 
	grw(
		new DoubleInterval(3, 0.72, 4, 1.0),
		new DoubleInterval(3, 0.43, 4, 0.72),
		new DoubleInterval(3, 0.26, 4, 0.43),
		new DoubleInterval(3, 0.08, 4, 0.26),
		new DoubleInterval(4, 0.0, 4, 0.08)
	)
),
new Entry(
	new Integer(2), new Integer(4), new Integer(20), new Integer(50), 
	grw(
		new DoubleInterval(3, 0.73, 4, 1.0),
		new DoubleInterval(3, 0.49, 4, 0.73),
		new DoubleInterval(3, 0.26, 4, 0.49),
		new DoubleInterval(3, 0.1, 4, 0.26),
		new DoubleInterval(4, 0.0, 4, 0.1)
	)
),
new Entry(
	new Integer(2), new Integer(4), new Integer(22), new Integer(50), 
	grw(
		new DoubleInterval(3, 0.78, 4, 1.0),
		new DoubleInterval(3, 0.49, 4, 0.78),
		new DoubleInterval(3, 0.26, 4, 0.49),
		new DoubleInterval(3, 0.1, 4, 0.26),
		new DoubleInterval(4, 0.0, 4, 0.1)
	)
),
new Entry(
	new Integer(2), new Integer(4), new Integer(23), new Integer(50), 
	grw(
		new DoubleInterval(3, 0.75, 4, 1.0),
		new DoubleInterval(3, 0.44, 4, 0.75),
		new DoubleInterval(3, 0.21, 4, 0.44),
		new DoubleInterval(3, 0.09, 4, 0.21),
		new DoubleInterval(4, 0.0, 4, 0.09)
	)
),
new Entry(
	new Integer(2), new Integer(4), new Integer(21), new Integer(50), 
	grw(
		new DoubleInterval(3, 0.77, 4, 1.0),
		new DoubleInterval(3, 0.5, 4, 0.77),
		new DoubleInterval(3, 0.28, 4, 0.5),
		new DoubleInterval(3, 0.1, 4, 0.28),
		new DoubleInterval(4, 0.0, 4, 0.1)
	)
),
new Entry(
	new Integer(2), new Integer(4), null, new Integer(50), 
	grw(
		new DoubleInterval(3, 0.76, 4, 1.0),
		new DoubleInterval(3, 0.49, 4, 0.76),
		new DoubleInterval(3, 0.28, 4, 0.49),
		new DoubleInterval(3, 0.14, 4, 0.28),
		new DoubleInterval(4, 0.0, 4, 0.14)
	)
),
new Entry(
	new Integer(2), new Integer(4), new Integer(20), null, 
	grw(
		new DoubleInterval(3, 0.71, 4, 1.0),
		new DoubleInterval(3, 0.46, 4, 0.71),
		new DoubleInterval(3, 0.25, 4, 0.46),
		new DoubleInterval(3, 0.05, 4, 0.25),
		new DoubleInterval(4, 0.0, 4, 0.05)
	)
),
new Entry(
	new Integer(2), new Integer(4), new Integer(22), null, 
	grw(
		new DoubleInterval(3, 0.78, 4, 1.0),
		new DoubleInterval(3, 0.46, 4, 0.78),
		new DoubleInterval(3, 0.25, 4, 0.46),
		new DoubleInterval(3, 0.05, 4, 0.25),
		new DoubleInterval(4, 0.0, 4, 0.05)
	)
),
new Entry(
	new Integer(2), new Integer(4), new Integer(23), null, 
	grw(
		new DoubleInterval(3, 0.73, 4, 1.0),
		new DoubleInterval(3, 0.39, 4, 0.73),
		new DoubleInterval(3, 0.18, 4, 0.39),
		new DoubleInterval(3, 0.04, 4, 0.18),
		new DoubleInterval(4, 0.0, 4, 0.04)
	)
),
new Entry(
	new Integer(2), new Integer(4), new Integer(21), null, 
	grw(
		new DoubleInterval(3, 0.76, 4, 1.0),
		new DoubleInterval(3, 0.49, 4, 0.76),
		new DoubleInterval(3, 0.28, 4, 0.49),
		new DoubleInterval(3, 0.06, 4, 0.28),
		new DoubleInterval(4, 0.0, 4, 0.06)
	)
),
new Entry(
	new Integer(3), new Integer(6), null, null, 
	grw(
		new DoubleInterval(3, 0.66, 4, 1.0),
		new DoubleInterval(3, 0.42, 4, 0.66),
		new DoubleInterval(3, 0.23, 4, 0.42),
		new DoubleInterval(3, 0.07, 4, 0.23),
		new DoubleInterval(4, 0.0, 4, 0.07)
	)
),
new Entry(
	new Integer(3), null, null, new Integer(39), 
	grw(
		new DoubleInterval(3, 0.79, 4, 1.0),
		new DoubleInterval(3, 0.54, 4, 0.79),
		new DoubleInterval(3, 0.29, 4, 0.54),
		new DoubleInterval(3, 0.19, 4, 0.29),
		new DoubleInterval(4, 0.0, 4, 0.19)
	)
),
new Entry(
	new Integer(3), null, new Integer(20), null, 
	grw(
		new DoubleInterval(3, 0.69, 4, 1.0),
		new DoubleInterval(3, 0.49, 4, 0.69),
		new DoubleInterval(3, 0.24, 4, 0.49),
		new DoubleInterval(3, 0.02, 4, 0.24),
		new DoubleInterval(4, 0.0, 4, 0.02)
	)
),
new Entry(
	new Integer(3), null, new Integer(22), null, 
	grw(
		new DoubleInterval(3, 0.84, 4, 1.0),
		new DoubleInterval(3, 0.49, 4, 0.84),
		new DoubleInterval(3, 0.24, 4, 0.49),
		new DoubleInterval(3, 0.02, 4, 0.24),
		new DoubleInterval(4, 0.0, 4, 0.02)
	)
),
new Entry(
	new Integer(3), null, new Integer(23), null, 
	grw(
		new DoubleInterval(3, 0.74, 4, 1.0),
		new DoubleInterval(3, 0.34, 4, 0.74),
		new DoubleInterval(3, 0.09, 4, 0.34),
		new DoubleInterval(3, 0.0, 4, 0.09),
		new DoubleInterval(5, 0.0, 0, 0.0)
	)
),
new Entry(
	new Integer(3), null, new Integer(21), null, 
	grw(
		new DoubleInterval(3, 0.79, 4, 1.0),
		new DoubleInterval(3, 0.54, 4, 0.79),
		new DoubleInterval(3, 0.29, 4, 0.54),
		new DoubleInterval(3, 0.04, 4, 0.29),
		new DoubleInterval(4, 0.0, 4, 0.04)
	)
),
new Entry(
	new Integer(3), new Integer(6), new Integer(20), new Integer(39), 
	grw(
		new DoubleInterval(3, 0.71, 4, 1.0),
		new DoubleInterval(3, 0.48, 4, 0.71),
		new DoubleInterval(3, 0.25, 4, 0.48),
		new DoubleInterval(3, 0.09, 4, 0.25),
		new DoubleInterval(4, 0.0, 4, 0.09)
	)
),
new Entry(
	new Integer(3), new Integer(6), new Integer(23), new Integer(39), 
	grw(
		new DoubleInterval(3, 0.73, 4, 1.0),
		new DoubleInterval(3, 0.43, 4, 0.73),
		new DoubleInterval(3, 0.2, 4, 0.43),
		new DoubleInterval(3, 0.09, 4, 0.2),
		new DoubleInterval(4, 0.0, 4, 0.09)
	)
),
new Entry(
	new Integer(3), new Integer(6), new Integer(22), new Integer(39), 
	grw(
		new DoubleInterval(3, 0.76, 4, 1.0),
		new DoubleInterval(3, 0.48, 4, 0.76),
		new DoubleInterval(3, 0.25, 4, 0.48),
		new DoubleInterval(3, 0.09, 4, 0.25),
		new DoubleInterval(4, 0.0, 4, 0.09)
	)
),
new Entry(
	new Integer(3), new Integer(6), new Integer(21), new Integer(39), 
	grw(
		new DoubleInterval(3, 0.75, 4, 1.0),
		new DoubleInterval(3, 0.5, 4, 0.75),
		new DoubleInterval(3, 0.27, 4, 0.5),
		new DoubleInterval(3, 0.1, 4, 0.27),
		new DoubleInterval(4, 0.0, 4, 0.1)
	)
),
new Entry(
	new Integer(3), new Integer(6), null, new Integer(39), 
	grw(
		new DoubleInterval(3, 0.73, 4, 1.0),
		new DoubleInterval(3, 0.48, 4, 0.73),
		new DoubleInterval(3, 0.26, 4, 0.48),
		new DoubleInterval(3, 0.13, 4, 0.26),
		new DoubleInterval(4, 0.0, 4, 0.13)
	)
),
new Entry(
	new Integer(3), new Integer(6), new Integer(20), null, 
	grw(
		new DoubleInterval(3, 0.68, 4, 1.0),
		new DoubleInterval(3, 0.46, 4, 0.68),
		new DoubleInterval(3, 0.24, 4, 0.46),
		new DoubleInterval(3, 0.05, 4, 0.24),
		new DoubleInterval(4, 0.0, 4, 0.05)
	)
),
new Entry(
	new Integer(3), new Integer(6), new Integer(23), null, 
	grw(
		new DoubleInterval(3, 0.7, 4, 1.0),
		new DoubleInterval(3, 0.38, 4, 0.7),
		new DoubleInterval(3, 0.16, 4, 0.38),
		new DoubleInterval(3, 0.04, 4, 0.16),
		new DoubleInterval(4, 0.0, 4, 0.04)
	)
),
new Entry(
	new Integer(3), new Integer(6), new Integer(22), null, 
	grw(
		new DoubleInterval(3, 0.75, 4, 1.0),
		new DoubleInterval(3, 0.46, 4, 0.75),
		new DoubleInterval(3, 0.24, 4, 0.46),
		new DoubleInterval(3, 0.05, 4, 0.24),
		new DoubleInterval(4, 0.0, 4, 0.05)
	)
),
new Entry(
	new Integer(3), new Integer(6), new Integer(21), null, 
	grw(
		new DoubleInterval(3, 0.73, 4, 1.0),
		new DoubleInterval(3, 0.48, 4, 0.73),
		new DoubleInterval(3, 0.26, 4, 0.48),
		new DoubleInterval(3, 0.06, 4, 0.26),
		new DoubleInterval(4, 0.0, 4, 0.06)
	)
),
new Entry(
	new Integer(3), null, new Integer(20), new Integer(39), 
	grw(
		new DoubleInterval(3, 0.74, 4, 1.0),
		new DoubleInterval(3, 0.52, 4, 0.74),
		new DoubleInterval(3, 0.27, 4, 0.52),
		new DoubleInterval(3, 0.11, 4, 0.27),
		new DoubleInterval(4, 0.0, 4, 0.11)
	)
),
new Entry(
	new Integer(3), null, new Integer(22), new Integer(39), 
	grw(
		new DoubleInterval(3, 0.82, 4, 1.0),
		new DoubleInterval(3, 0.52, 4, 0.82),
		new DoubleInterval(3, 0.27, 4, 0.52),
		new DoubleInterval(3, 0.11, 4, 0.27),
		new DoubleInterval(4, 0.0, 4, 0.11)
	)
),
new Entry(
	new Integer(3), null, new Integer(23), new Integer(39), 
	grw(
		new DoubleInterval(3, 0.77, 4, 1.0),
		new DoubleInterval(3, 0.44, 4, 0.77),
		new DoubleInterval(3, 0.19, 4, 0.44),
		new DoubleInterval(3, 0.1, 4, 0.19),
		new DoubleInterval(4, 0.0, 4, 0.1)
	)
),
new Entry(
	new Integer(3), null, new Integer(21), new Integer(39), 
	grw(
		new DoubleInterval(3, 0.79, 4, 1.0),
		new DoubleInterval(3, 0.54, 4, 0.79),
		new DoubleInterval(3, 0.29, 4, 0.54),
		new DoubleInterval(3, 0.12, 4, 0.29),
		new DoubleInterval(4, 0.0, 4, 0.12)
	)
),
new Entry(
	new Integer(3), new Integer(8), null, null, 
	grw(
		new DoubleInterval(3, 0.6, 4, 1.0),
		new DoubleInterval(3, 0.39, 4, 0.6),
		new DoubleInterval(3, 0.23, 4, 0.39),
		new DoubleInterval(3, 0.07, 4, 0.23),
		new DoubleInterval(4, 0.0, 4, 0.07)
	)
),
new Entry(
	new Integer(3), new Integer(8), new Integer(20), new Integer(39), 
	grw(
		new DoubleInterval(3, 0.69, 4, 1.0),
		new DoubleInterval(3, 0.47, 4, 0.69),
		new DoubleInterval(3, 0.25, 4, 0.47),
		new DoubleInterval(3, 0.09, 4, 0.25),
		new DoubleInterval(4, 0.0, 4, 0.09)
	)
),
new Entry(
	new Integer(3), new Integer(8), new Integer(22), new Integer(39), 
	grw(
		new DoubleInterval(3, 0.74, 4, 1.0),
		new DoubleInterval(3, 0.47, 4, 0.74),
		new DoubleInterval(3, 0.25, 4, 0.47),
		new DoubleInterval(3, 0.09, 4, 0.25),
		new DoubleInterval(4, 0.0, 4, 0.09)
	)
),
new Entry(
	new Integer(3), new Integer(8), new Integer(23), new Integer(39), 
	grw(
		new DoubleInterval(3, 0.71, 4, 1.0),
		new DoubleInterval(3, 0.42, 4, 0.71),
		new DoubleInterval(3, 0.2, 4, 0.42),
		new DoubleInterval(3, 0.09, 4, 0.2),
		new DoubleInterval(4, 0.0, 4, 0.09)
	)
),
new Entry(
	new Integer(3), new Integer(8), new Integer(21), new Integer(39), 
	grw(
		new DoubleInterval(3, 0.73, 4, 1.0),
		new DoubleInterval(3, 0.49, 4, 0.73),
		new DoubleInterval(3, 0.27, 4, 0.49),
		new DoubleInterval(3, 0.1, 4, 0.27),
		new DoubleInterval(4, 0.0, 4, 0.1)
	)
),
new Entry(
	new Integer(3), new Integer(8), null, new Integer(39), 
	grw(
		new DoubleInterval(3, 0.7, 4, 1.0),
		new DoubleInterval(3, 0.47, 4, 0.7),
		new DoubleInterval(3, 0.26, 4, 0.47),
		new DoubleInterval(3, 0.13, 4, 0.26),
		new DoubleInterval(4, 0.0, 4, 0.13)
	)
),
new Entry(
	new Integer(3), new Integer(8), new Integer(20), null, 
	grw(
		new DoubleInterval(3, 0.65, 4, 1.0),
		new DoubleInterval(3, 0.44, 4, 0.65),
		new DoubleInterval(3, 0.24, 4, 0.44),
		new DoubleInterval(3, 0.05, 4, 0.24),
		new DoubleInterval(4, 0.0, 4, 0.05)
	)
),
new Entry(
	new Integer(3), new Integer(8), new Integer(22), null, 
	grw(
		new DoubleInterval(3, 0.72, 4, 1.0),
		new DoubleInterval(3, 0.44, 4, 0.72),
		new DoubleInterval(3, 0.24, 4, 0.44),
		new DoubleInterval(3, 0.05, 4, 0.24),
		new DoubleInterval(4, 0.0, 4, 0.05)
	)
),
new Entry(
	new Integer(3), new Integer(8), new Integer(23), null, 
	grw(
		new DoubleInterval(3, 0.67, 4, 1.0),
		new DoubleInterval(3, 0.37, 4, 0.67),
		new DoubleInterval(3, 0.16, 4, 0.37),
		new DoubleInterval(3, 0.04, 4, 0.16),
		new DoubleInterval(4, 0.0, 4, 0.04)
	)
),
new Entry(
	new Integer(3), new Integer(8), new Integer(21), null, 
	grw(
		new DoubleInterval(3, 0.7, 4, 1.0),
		new DoubleInterval(3, 0.47, 4, 0.7),
		new DoubleInterval(3, 0.26, 4, 0.47),
		new DoubleInterval(3, 0.06, 4, 0.26),
		new DoubleInterval(4, 0.0, 4, 0.06)
	)
),
new Entry(
	new Integer(3), new Integer(9), null, null, 
	grw(
		new DoubleInterval(3, 0.55, 4, 1.0),
		new DoubleInterval(3, 0.38, 4, 0.55),
		new DoubleInterval(3, 0.23, 4, 0.38),
		new DoubleInterval(3, 0.07, 4, 0.23),
		new DoubleInterval(4, 0.0, 4, 0.07)
	)
),
new Entry(
	new Integer(3), null, null, new Integer(40), 
	grw(
		new DoubleInterval(3, 0.86, 4, 1.0),
		new DoubleInterval(3, 0.72, 4, 0.86),
		new DoubleInterval(3, 0.55, 4, 0.72),
		new DoubleInterval(3, 0.16, 4, 0.55),
		new DoubleInterval(4, 0.0, 4, 0.16)
	)
),
new Entry(
	new Integer(3), new Integer(9), new Integer(20), new Integer(40), 
	grw(
		new DoubleInterval(3, 0.7, 4, 1.0),
		new DoubleInterval(3, 0.53, 4, 0.7),
		new DoubleInterval(3, 0.34, 4, 0.53),
		new DoubleInterval(3, 0.08, 4, 0.34),
		new DoubleInterval(4, 0.0, 4, 0.08)
	)
),
new Entry(
	new Integer(3), new Integer(9), new Integer(22), new Integer(40), 
	grw(
		new DoubleInterval(3, 0.75, 4, 1.0),
		new DoubleInterval(3, 0.53, 4, 0.75),
		new DoubleInterval(3, 0.34, 4, 0.53),
		new DoubleInterval(3, 0.08, 4, 0.34),
		new DoubleInterval(4, 0.0, 4, 0.08)
	)
),
new Entry(
	new Integer(3), new Integer(9), new Integer(23), new Integer(40), 
	grw(
		new DoubleInterval(3, 0.72, 4, 1.0),
		new DoubleInterval(3, 0.48, 4, 0.72),
		new DoubleInterval(3, 0.29, 4, 0.48),
		new DoubleInterval(3, 0.08, 4, 0.29),
		new DoubleInterval(4, 0.0, 4, 0.08)
	)
),
new Entry(
	new Integer(3), new Integer(9), new Integer(21), new Integer(40), 
	grw(
		new DoubleInterval(3, 0.73, 4, 1.0),
		new DoubleInterval(3, 0.55, 4, 0.73),
		new DoubleInterval(3, 0.36, 4, 0.55),
		new DoubleInterval(3, 0.09, 4, 0.36),
		new DoubleInterval(4, 0.0, 4, 0.09)
	)
),
new Entry(
	new Integer(3), new Integer(9), null, new Integer(40), 
	grw(
		new DoubleInterval(3, 0.71, 4, 1.0),
		new DoubleInterval(3, 0.55, 4, 0.71),
		new DoubleInterval(3, 0.39, 4, 0.55),
		new DoubleInterval(3, 0.12, 4, 0.39),
		new DoubleInterval(4, 0.0, 4, 0.12)
	)
),
new Entry(
	new Integer(3), new Integer(9), new Integer(20), null, 
	grw(
		new DoubleInterval(3, 0.62, 4, 1.0),
		new DoubleInterval(3, 0.44, 4, 0.62),
		new DoubleInterval(3, 0.24, 4, 0.44),
		new DoubleInterval(3, 0.05, 4, 0.24),
		new DoubleInterval(4, 0.0, 4, 0.05)
	)
),
new Entry(
	new Integer(3), new Integer(9), new Integer(22), null, 
	grw(
		new DoubleInterval(3, 0.7, 4, 1.0),
		new DoubleInterval(3, 0.44, 4, 0.7),
		new DoubleInterval(3, 0.24, 4, 0.44),
		new DoubleInterval(3, 0.05, 4, 0.24),
		new DoubleInterval(4, 0.0, 4, 0.05)
	)
),
new Entry(
	new Integer(3), new Integer(9), new Integer(23), null, 
	grw(
		new DoubleInterval(3, 0.65, 4, 1.0),
		new DoubleInterval(3, 0.36, 4, 0.65),
		new DoubleInterval(3, 0.16, 4, 0.36),
		new DoubleInterval(3, 0.04, 4, 0.16),
		new DoubleInterval(4, 0.0, 4, 0.04)
	)
),
new Entry(
	new Integer(3), new Integer(9), new Integer(21), null, 
	grw(
		new DoubleInterval(3, 0.67, 4, 1.0),
		new DoubleInterval(3, 0.46, 4, 0.67),
		new DoubleInterval(3, 0.26, 4, 0.46),
		new DoubleInterval(3, 0.06, 4, 0.26),
		new DoubleInterval(4, 0.0, 4, 0.06)
	)
),
new Entry(
	new Integer(3), null, new Integer(20), new Integer(40), 
	grw(
		new DoubleInterval(3, 0.78, 4, 1.0),
		new DoubleInterval(3, 0.61, 4, 0.78),
		new DoubleInterval(3, 0.4, 4, 0.61),
		new DoubleInterval(3, 0.09, 4, 0.4),
		new DoubleInterval(4, 0.0, 4, 0.09)
	)
),
new Entry(
	new Integer(3), null, new Integer(22), new Integer(40), 
	grw(
		new DoubleInterval(3, 0.85, 4, 1.0),
		new DoubleInterval(3, 0.61, 4, 0.85),
		new DoubleInterval(3, 0.4, 4, 0.61),
		new DoubleInterval(3, 0.09, 4, 0.4),
		new DoubleInterval(4, 0.0, 4, 0.09)
	)
),
new Entry(
	new Integer(3), null, new Integer(23), new Integer(40), 
	grw(
		new DoubleInterval(3, 0.8, 4, 1.0),
		new DoubleInterval(3, 0.53, 4, 0.8),
		new DoubleInterval(3, 0.32, 4, 0.53),
		new DoubleInterval(3, 0.08, 4, 0.32),
		new DoubleInterval(4, 0.0, 4, 0.08)
	)
),
new Entry(
	new Integer(3), null, new Integer(21), new Integer(40), 
	grw(
		new DoubleInterval(3, 0.8, 4, 1.0),
		new DoubleInterval(3, 0.63, 4, 0.8),
		new DoubleInterval(3, 0.42, 4, 0.63),
		new DoubleInterval(3, 0.1, 4, 0.42),
		new DoubleInterval(4, 0.0, 4, 0.1)
	)
),
new Entry(
	new Integer(3), new Integer(10), null, null, 
	grw(
		new DoubleInterval(3, 0.79, 4, 1.0),
		new DoubleInterval(3, 0.54, 4, 0.79),
		new DoubleInterval(3, 0.22, 4, 0.54),
		new DoubleInterval(3, 0.07, 4, 0.22),
		new DoubleInterval(4, 0.0, 4, 0.07)
	)
),
new Entry(
	new Integer(3), null, null, new Integer(41), 
	grw(
		new DoubleInterval(3, 0.79, 4, 1.0),
		new DoubleInterval(3, 0.54, 4, 0.79),
		new DoubleInterval(3, 0.39, 4, 0.54),
		new DoubleInterval(3, 0.19, 4, 0.39),
		new DoubleInterval(4, 0.0, 4, 0.19)
	)
),
new Entry(
	new Integer(3), new Integer(10), new Integer(20), new Integer(41), 
	grw(
		new DoubleInterval(3, 0.76, 4, 1.0),
		new DoubleInterval(3, 0.52, 4, 0.76),
		new DoubleInterval(3, 0.28, 4, 0.52),
		new DoubleInterval(3, 0.09, 4, 0.28),
		new DoubleInterval(4, 0.0, 4, 0.09)
	)
),
new Entry(
	new Integer(3), new Integer(10), new Integer(22), new Integer(41), 
	grw(
		new DoubleInterval(3, 0.81, 4, 1.0),
		new DoubleInterval(3, 0.52, 4, 0.81),
		new DoubleInterval(3, 0.28, 4, 0.52),
		new DoubleInterval(3, 0.09, 4, 0.28),
		new DoubleInterval(4, 0.0, 4, 0.09)
	)
),
new Entry(
	new Integer(3), new Integer(10), new Integer(23), new Integer(41), 
	grw(
		new DoubleInterval(3, 0.77, 4, 1.0),
		new DoubleInterval(3, 0.47, 4, 0.77),
		new DoubleInterval(3, 0.23, 4, 0.47),
		new DoubleInterval(3, 0.09, 4, 0.23),
		new DoubleInterval(4, 0.0, 4, 0.09)
	)
),
new Entry(
	new Integer(3), new Integer(10), new Integer(21), new Integer(41), 
	grw(
		new DoubleInterval(3, 0.79, 4, 1.0),
		new DoubleInterval(3, 0.54, 4, 0.79),
		new DoubleInterval(3, 0.3, 4, 0.54),
		new DoubleInterval(3, 0.1, 4, 0.3),
		new DoubleInterval(4, 0.0, 4, 0.1)
	)
),
new Entry(
	new Integer(3), new Integer(10), null, new Integer(41), 
	grw(
		new DoubleInterval(3, 0.79, 4, 1.0),
		new DoubleInterval(3, 0.54, 4, 0.79),
		new DoubleInterval(3, 0.31, 4, 0.54),
		new DoubleInterval(3, 0.13, 4, 0.31),
		new DoubleInterval(4, 0.0, 4, 0.13)
	)
),
new Entry(
	new Integer(3), new Integer(10), new Integer(20), null, 
	grw(
		new DoubleInterval(3, 0.74, 4, 1.0),
		new DoubleInterval(3, 0.52, 4, 0.74),
		new DoubleInterval(3, 0.23, 4, 0.52),
		new DoubleInterval(3, 0.05, 4, 0.23),
		new DoubleInterval(4, 0.0, 4, 0.05)
	)
),
new Entry(
	new Integer(3), new Integer(10), new Integer(22), null, 
	grw(
		new DoubleInterval(3, 0.82, 4, 1.0),
		new DoubleInterval(3, 0.52, 4, 0.82),
		new DoubleInterval(3, 0.23, 4, 0.52),
		new DoubleInterval(3, 0.05, 4, 0.23),
		new DoubleInterval(4, 0.0, 4, 0.05)
	)
),
new Entry(
	new Integer(3), new Integer(10), new Integer(23), null, 
	grw(
		new DoubleInterval(3, 0.77, 4, 1.0),
		new DoubleInterval(3, 0.44, 4, 0.77),
		new DoubleInterval(3, 0.16, 4, 0.44),
		new DoubleInterval(3, 0.04, 4, 0.16),
		new DoubleInterval(4, 0.0, 4, 0.04)
	)
),
new Entry(
	new Integer(3), new Integer(10), new Integer(21), null, 
	grw(
		new DoubleInterval(3, 0.79, 4, 1.0),
		new DoubleInterval(3, 0.54, 4, 0.79),
		new DoubleInterval(3, 0.26, 4, 0.54),
		new DoubleInterval(3, 0.06, 4, 0.26),
		new DoubleInterval(4, 0.0, 4, 0.06)
	)
),
new Entry(
	new Integer(3), null, new Integer(20), new Integer(41), 
	grw(
		new DoubleInterval(3, 0.74, 4, 1.0),
		new DoubleInterval(3, 0.52, 4, 0.74),
		new DoubleInterval(3, 0.32, 4, 0.52),
		new DoubleInterval(3, 0.11, 4, 0.32),
		new DoubleInterval(4, 0.0, 4, 0.11)
	)
),
new Entry(
	new Integer(3), null, new Integer(22), new Integer(41), 
	grw(
		new DoubleInterval(3, 0.82, 4, 1.0),
		new DoubleInterval(3, 0.52, 4, 0.82),
		new DoubleInterval(3, 0.32, 4, 0.52),
		new DoubleInterval(3, 0.11, 4, 0.32),
		new DoubleInterval(4, 0.0, 4, 0.11)
	)
),
new Entry(
	new Integer(3), null, new Integer(23), new Integer(41), 
	grw(
		new DoubleInterval(3, 0.77, 4, 1.0),
		new DoubleInterval(3, 0.44, 4, 0.77),
		new DoubleInterval(3, 0.24, 4, 0.44),
		new DoubleInterval(3, 0.1, 4, 0.24),
		new DoubleInterval(4, 0.0, 4, 0.1)
	)
),
new Entry(
	new Integer(3), null, new Integer(21), new Integer(41), 
	grw(
		new DoubleInterval(3, 0.79, 4, 1.0),
		new DoubleInterval(3, 0.54, 4, 0.79),
		new DoubleInterval(3, 0.34, 4, 0.54),
		new DoubleInterval(3, 0.12, 4, 0.34),
		new DoubleInterval(4, 0.0, 4, 0.12)
	)
),
new Entry(
	new Integer(3), new Integer(7), null, null, 
	grw(
		new DoubleInterval(3, 0.6, 4, 1.0),
		new DoubleInterval(3, 0.39, 4, 0.6),
		new DoubleInterval(3, 0.23, 4, 0.39),
		new DoubleInterval(3, 0.07, 4, 0.23),
		new DoubleInterval(4, 0.0, 4, 0.07)
	)
),
new Entry(
	new Integer(3), new Integer(7), new Integer(20), new Integer(39), 
	grw(
		new DoubleInterval(3, 0.69, 4, 1.0),
		new DoubleInterval(3, 0.47, 4, 0.69),
		new DoubleInterval(3, 0.25, 4, 0.47),
		new DoubleInterval(3, 0.09, 4, 0.25),
		new DoubleInterval(4, 0.0, 4, 0.09)
	)
),
new Entry(
	new Integer(3), new Integer(7), new Integer(22), new Integer(39), 
	grw(
		new DoubleInterval(3, 0.74, 4, 1.0),
		new DoubleInterval(3, 0.47, 4, 0.74),
		new DoubleInterval(3, 0.25, 4, 0.47),
		new DoubleInterval(3, 0.09, 4, 0.25),
		new DoubleInterval(4, 0.0, 4, 0.09)
	)
),
new Entry(
	new Integer(3), new Integer(7), new Integer(23), new Integer(39), 
	grw(
		new DoubleInterval(3, 0.71, 4, 1.0),
		new DoubleInterval(3, 0.42, 4, 0.71),
		new DoubleInterval(3, 0.2, 4, 0.42),
		new DoubleInterval(3, 0.09, 4, 0.2),
		new DoubleInterval(4, 0.0, 4, 0.09)
	)
),
new Entry(
	new Integer(3), new Integer(7), new Integer(21), new Integer(39), 
	grw(
		new DoubleInterval(3, 0.73, 4, 1.0),
		new DoubleInterval(3, 0.49, 4, 0.73),
		new DoubleInterval(3, 0.27, 4, 0.49),
		new DoubleInterval(3, 0.1, 4, 0.27),
		new DoubleInterval(4, 0.0, 4, 0.1)
	)
),
new Entry(
	new Integer(3), new Integer(7), null, new Integer(39), 
	grw(
		new DoubleInterval(3, 0.7, 4, 1.0),
		new DoubleInterval(3, 0.47, 4, 0.7),
		new DoubleInterval(3, 0.26, 4, 0.47),
		new DoubleInterval(3, 0.13, 4, 0.26),
		new DoubleInterval(4, 0.0, 4, 0.13)
	)
),
new Entry(
	new Integer(3), new Integer(7), new Integer(20), null, 
	grw(
		new DoubleInterval(3, 0.65, 4, 1.0),
		new DoubleInterval(3, 0.44, 4, 0.65),
		new DoubleInterval(3, 0.24, 4, 0.44),
		new DoubleInterval(3, 0.05, 4, 0.24),
		new DoubleInterval(4, 0.0, 4, 0.05)
	)
),
new Entry(
	new Integer(3), new Integer(7), new Integer(22), null, 
	grw(
		new DoubleInterval(3, 0.72, 4, 1.0),
		new DoubleInterval(3, 0.44, 4, 0.72),
		new DoubleInterval(3, 0.24, 4, 0.44),
		new DoubleInterval(3, 0.05, 4, 0.24),
		new DoubleInterval(4, 0.0, 4, 0.05)
	)
),
new Entry(
	new Integer(3), new Integer(7), new Integer(23), null, 
	grw(
		new DoubleInterval(3, 0.67, 4, 1.0),
		new DoubleInterval(3, 0.37, 4, 0.67),
		new DoubleInterval(3, 0.16, 4, 0.37),
		new DoubleInterval(3, 0.04, 4, 0.16),
		new DoubleInterval(4, 0.0, 4, 0.04)
	)
),
new Entry(
	new Integer(3), new Integer(7), new Integer(21), null, 
	grw(
		new DoubleInterval(3, 0.7, 4, 1.0),
		new DoubleInterval(3, 0.47, 4, 0.7),
		new DoubleInterval(3, 0.26, 4, 0.47),
		new DoubleInterval(3, 0.06, 4, 0.26),
		new DoubleInterval(4, 0.0, 4, 0.06)
	)
),
new Entry(
	new Integer(3), new Integer(29), null, null, 
	grw(
		new DoubleInterval(3, 0.7, 4, 1.0),
		new DoubleInterval(3, 0.5, 4, 0.7),
		new DoubleInterval(3, 0.19, 4, 0.5),
		new DoubleInterval(3, 0.05, 4, 0.19),
		new DoubleInterval(4, 0.0, 4, 0.05)
	)
),
new Entry(
	new Integer(3), null, null, new Integer(42), 
	grw(
		new DoubleInterval(3, 0.79, 4, 1.0),
		new DoubleInterval(3, 0.59, 4, 0.79),
		new DoubleInterval(3, 0.39, 4, 0.59),
		new DoubleInterval(3, 0.19, 4, 0.39),
		new DoubleInterval(4, 0.0, 4, 0.19)
	)
),
new Entry(
	new Integer(3), new Integer(29), new Integer(20), new Integer(42), 
	grw(
		new DoubleInterval(3, 0.73, 4, 1.0),
		new DoubleInterval(3, 0.53, 4, 0.73),
		new DoubleInterval(3, 0.27, 4, 0.53),
		new DoubleInterval(3, 0.09, 4, 0.27),
		new DoubleInterval(4, 0.0, 4, 0.09)
	)
),
new Entry(
	new Integer(3), new Integer(29), new Integer(22), new Integer(42), 
	grw(
		new DoubleInterval(3, 0.78, 4, 1.0),
		new DoubleInterval(3, 0.53, 4, 0.78),
		new DoubleInterval(3, 0.27, 4, 0.53),
		new DoubleInterval(3, 0.09, 4, 0.27),
		new DoubleInterval(4, 0.0, 4, 0.09)
	)
),
new Entry(
	new Integer(3), new Integer(29), new Integer(23), new Integer(42), 
	grw(
		new DoubleInterval(3, 0.74, 4, 1.0),
		new DoubleInterval(3, 0.48, 4, 0.74),
		new DoubleInterval(3, 0.22, 4, 0.48),
		new DoubleInterval(3, 0.08, 4, 0.22),
		new DoubleInterval(4, 0.0, 4, 0.08)
	)
),
new Entry(
	new Integer(3), new Integer(29), new Integer(21), new Integer(42), 
	grw(
		new DoubleInterval(3, 0.76, 4, 1.0),
		new DoubleInterval(3, 0.54, 4, 0.76),
		new DoubleInterval(3, 0.29, 4, 0.54),
		new DoubleInterval(3, 0.09, 4, 0.29),
		new DoubleInterval(4, 0.0, 4, 0.09)
	)
),
new Entry(
	new Integer(3), new Integer(29), null, new Integer(42), 
	grw(
		new DoubleInterval(3, 0.75, 4, 1.0),
		new DoubleInterval(3, 0.55, 4, 0.75),
		new DoubleInterval(3, 0.29, 4, 0.55),
		new DoubleInterval(3, 0.12, 4, 0.29),
		new DoubleInterval(4, 0.0, 4, 0.12)
	)
),
new Entry(
	new Integer(3), new Integer(29), new Integer(20), null, 
	grw(
		new DoubleInterval(3, 0.7, 4, 1.0),
		new DoubleInterval(3, 0.5, 4, 0.7),
		new DoubleInterval(3, 0.22, 4, 0.5),
		new DoubleInterval(3, 0.04, 4, 0.22),
		new DoubleInterval(4, 0.0, 4, 0.04)
	)
),
new Entry(
	new Integer(3), new Integer(29), new Integer(22), null, 
	grw(
		new DoubleInterval(3, 0.77, 4, 1.0),
		new DoubleInterval(3, 0.5, 4, 0.77),
		new DoubleInterval(3, 0.22, 4, 0.5),
		new DoubleInterval(3, 0.04, 4, 0.22),
		new DoubleInterval(4, 0.0, 4, 0.04)
	)
),
new Entry(
	new Integer(3), new Integer(29), new Integer(23), null, 
	grw(
		new DoubleInterval(3, 0.72, 4, 1.0),
		new DoubleInterval(3, 0.42, 4, 0.72),
		new DoubleInterval(3, 0.14, 4, 0.42),
		new DoubleInterval(3, 0.03, 4, 0.14),
		new DoubleInterval(4, 0.0, 4, 0.03)
	)
),
new Entry(
	new Integer(3), new Integer(29), new Integer(21), null, 
	grw(
		new DoubleInterval(3, 0.75, 4, 1.0),
		new DoubleInterval(3, 0.52, 4, 0.75),
		new DoubleInterval(3, 0.24, 4, 0.52),
		new DoubleInterval(3, 0.05, 4, 0.24),
		new DoubleInterval(4, 0.0, 4, 0.05)
	)
),
new Entry(
	new Integer(3), null, new Integer(20), new Integer(42), 
	grw(
		new DoubleInterval(3, 0.74, 4, 1.0),
		new DoubleInterval(3, 0.54, 4, 0.74),
		new DoubleInterval(3, 0.32, 4, 0.54),
		new DoubleInterval(3, 0.11, 4, 0.32),
		new DoubleInterval(4, 0.0, 4, 0.11)
	)
),
new Entry(
	new Integer(3), null, new Integer(22), new Integer(42), 
	grw(
		new DoubleInterval(3, 0.82, 4, 1.0),
		new DoubleInterval(3, 0.54, 4, 0.82),
		new DoubleInterval(3, 0.32, 4, 0.54),
		new DoubleInterval(3, 0.11, 4, 0.32),
		new DoubleInterval(4, 0.0, 4, 0.11)
	)
),
new Entry(
	new Integer(3), null, new Integer(23), new Integer(42), 
	grw(
		new DoubleInterval(3, 0.77, 4, 1.0),
		new DoubleInterval(3, 0.47, 4, 0.77),
		new DoubleInterval(3, 0.24, 4, 0.47),
		new DoubleInterval(3, 0.1, 4, 0.24),
		new DoubleInterval(4, 0.0, 4, 0.1)
	)
),
new Entry(
	new Integer(3), null, new Integer(21), new Integer(42), 
	grw(
		new DoubleInterval(3, 0.79, 4, 1.0),
		new DoubleInterval(3, 0.57, 4, 0.79),
		new DoubleInterval(3, 0.34, 4, 0.57),
		new DoubleInterval(3, 0.12, 4, 0.34),
		new DoubleInterval(4, 0.0, 4, 0.12)
	)
),
new Entry(
	new Integer(3), new Integer(28), null, null, 
	grw(
		new DoubleInterval(3, 0.55, 4, 1.0),
		new DoubleInterval(3, 0.38, 4, 0.55),
		new DoubleInterval(3, 0.23, 4, 0.38),
		new DoubleInterval(3, 0.07, 4, 0.23),
		new DoubleInterval(4, 0.0, 4, 0.07)
	)
),
new Entry(
	new Integer(3), new Integer(28), new Integer(20), new Integer(40), 
	grw(
		new DoubleInterval(3, 0.7, 4, 1.0),
		new DoubleInterval(3, 0.53, 4, 0.7),
		new DoubleInterval(3, 0.34, 4, 0.53),
		new DoubleInterval(3, 0.08, 4, 0.34),
		new DoubleInterval(4, 0.0, 4, 0.08)
	)
),
new Entry(
	new Integer(3), new Integer(28), new Integer(22), new Integer(40), 
	grw(
		new DoubleInterval(3, 0.75, 4, 1.0),
		new DoubleInterval(3, 0.53, 4, 0.75),
		new DoubleInterval(3, 0.34, 4, 0.53),
		new DoubleInterval(3, 0.08, 4, 0.34),
		new DoubleInterval(4, 0.0, 4, 0.08)
	)
),
new Entry(
	new Integer(3), new Integer(28), new Integer(23), new Integer(40), 
	grw(
		new DoubleInterval(3, 0.72, 4, 1.0),
		new DoubleInterval(3, 0.48, 4, 0.72),
		new DoubleInterval(3, 0.29, 4, 0.48),
		new DoubleInterval(3, 0.08, 4, 0.29),
		new DoubleInterval(4, 0.0, 4, 0.08)
	)
),
new Entry(
	new Integer(3), new Integer(28), new Integer(21), new Integer(40), 
	grw(
		new DoubleInterval(3, 0.73, 4, 1.0),
		new DoubleInterval(3, 0.55, 4, 0.73),
		new DoubleInterval(3, 0.36, 4, 0.55),
		new DoubleInterval(3, 0.09, 4, 0.36),
		new DoubleInterval(4, 0.0, 4, 0.09)
	)
),
new Entry(
	new Integer(3), new Integer(28), null, new Integer(40), 
	grw(
		new DoubleInterval(3, 0.71, 4, 1.0),
		new DoubleInterval(3, 0.55, 4, 0.71),
		new DoubleInterval(3, 0.39, 4, 0.55),
		new DoubleInterval(3, 0.12, 4, 0.39),
		new DoubleInterval(4, 0.0, 4, 0.12)
	)
),
new Entry(
	new Integer(3), new Integer(28), new Integer(20), null, 
	grw(
		new DoubleInterval(3, 0.62, 4, 1.0),
		new DoubleInterval(3, 0.44, 4, 0.62),
		new DoubleInterval(3, 0.24, 4, 0.44),
		new DoubleInterval(3, 0.05, 4, 0.24),
		new DoubleInterval(4, 0.0, 4, 0.05)
	)
),
new Entry(
	new Integer(3), new Integer(28), new Integer(22), null, 
	grw(
		new DoubleInterval(3, 0.7, 4, 1.0),
		new DoubleInterval(3, 0.44, 4, 0.7),
		new DoubleInterval(3, 0.24, 4, 0.44),
		new DoubleInterval(3, 0.05, 4, 0.24),
		new DoubleInterval(4, 0.0, 4, 0.05)
	)
),
new Entry(
	new Integer(3), new Integer(28), new Integer(23), null, 
	grw(
		new DoubleInterval(3, 0.65, 4, 1.0),
		new DoubleInterval(3, 0.36, 4, 0.65),
		new DoubleInterval(3, 0.16, 4, 0.36),
		new DoubleInterval(3, 0.04, 4, 0.16),
		new DoubleInterval(4, 0.0, 4, 0.04)
	)
),
new Entry(
	new Integer(3), new Integer(28), new Integer(21), null, 
	grw(
		new DoubleInterval(3, 0.67, 4, 1.0),
		new DoubleInterval(3, 0.46, 4, 0.67),
		new DoubleInterval(3, 0.26, 4, 0.46),
		new DoubleInterval(3, 0.06, 4, 0.26),
		new DoubleInterval(4, 0.0, 4, 0.06)
	)
),
new Entry(
	new Integer(3), new Integer(11), null, null, 
	grw(
		new DoubleInterval(3, 0.6, 4, 1.0),
		new DoubleInterval(3, 0.41, 4, 0.6),
		new DoubleInterval(3, 0.24, 4, 0.41),
		new DoubleInterval(3, 0.07, 4, 0.24),
		new DoubleInterval(4, 0.0, 4, 0.07)
	)
),
new Entry(
	new Integer(3), new Integer(11), new Integer(20), new Integer(42), 
	grw(
		new DoubleInterval(3, 0.69, 4, 1.0),
		new DoubleInterval(3, 0.5, 4, 0.69),
		new DoubleInterval(3, 0.29, 4, 0.5),
		new DoubleInterval(3, 0.09, 4, 0.29),
		new DoubleInterval(4, 0.0, 4, 0.09)
	)
),
new Entry(
	new Integer(3), new Integer(11), new Integer(22), new Integer(42), 
	grw(
		new DoubleInterval(3, 0.74, 4, 1.0),
		new DoubleInterval(3, 0.5, 4, 0.74),
		new DoubleInterval(3, 0.29, 4, 0.5),
		new DoubleInterval(3, 0.09, 4, 0.29),
		new DoubleInterval(4, 0.0, 4, 0.09)
	)
),
new Entry(
	new Integer(3), new Integer(11), new Integer(23), new Integer(42), 
	grw(
		new DoubleInterval(3, 0.71, 4, 1.0),
		new DoubleInterval(3, 0.45, 4, 0.71),
		new DoubleInterval(3, 0.24, 4, 0.45),
		new DoubleInterval(3, 0.09, 4, 0.24),
		new DoubleInterval(4, 0.0, 4, 0.09)
	)
),
new Entry(
	new Integer(3), new Integer(11), new Integer(21), new Integer(42), 
	grw(
		new DoubleInterval(3, 0.73, 4, 1.0),
		new DoubleInterval(3, 0.51, 4, 0.73),
		new DoubleInterval(3, 0.31, 4, 0.51),
		new DoubleInterval(3, 0.1, 4, 0.31),
		new DoubleInterval(4, 0.0, 4, 0.1)
	)
),
new Entry(
	new Integer(3), new Integer(11), null, new Integer(42), 
	grw(
		new DoubleInterval(3, 0.7, 4, 1.0),
		new DoubleInterval(3, 0.5, 4, 0.7),
		new DoubleInterval(3, 0.32, 4, 0.5),
		new DoubleInterval(3, 0.13, 4, 0.32),
		new DoubleInterval(4, 0.0, 4, 0.13)
	)
),
new Entry(
	new Integer(3), new Integer(11), new Integer(20), null, 
	grw(
		new DoubleInterval(3, 0.65, 4, 1.0),
		new DoubleInterval(3, 0.45, 4, 0.65),
		new DoubleInterval(3, 0.24, 4, 0.45),
		new DoubleInterval(3, 0.05, 4, 0.24),
		new DoubleInterval(4, 0.0, 4, 0.05)
	)
),
new Entry(
	new Integer(3), new Integer(11), new Integer(22), null, 
	grw(
		new DoubleInterval(3, 0.72, 4, 1.0),
		new DoubleInterval(3, 0.45, 4, 0.72),
		new DoubleInterval(3, 0.24, 4, 0.45),
		new DoubleInterval(3, 0.05, 4, 0.24),
		new DoubleInterval(4, 0.0, 4, 0.05)
	)
),
new Entry(
	new Integer(3), new Integer(11), new Integer(23), null, 
	grw(
		new DoubleInterval(3, 0.67, 4, 1.0),
		new DoubleInterval(3, 0.38, 4, 0.67),
		new DoubleInterval(3, 0.17, 4, 0.38),
		new DoubleInterval(3, 0.04, 4, 0.17),
		new DoubleInterval(4, 0.0, 4, 0.04)
	)
),
new Entry(
	new Integer(3), new Integer(11), new Integer(21), null, 
	grw(
		new DoubleInterval(3, 0.7, 4, 1.0),
		new DoubleInterval(3, 0.48, 4, 0.7),
		new DoubleInterval(3, 0.27, 4, 0.48),
		new DoubleInterval(3, 0.06, 4, 0.27),
		new DoubleInterval(4, 0.0, 4, 0.06)
	)
),
new Entry(
	new Integer(3), new Integer(30), null, null, 
	grw(
		new DoubleInterval(3, 0.59, 4, 1.0),
		new DoubleInterval(3, 0.39, 4, 0.59),
		new DoubleInterval(3, 0.23, 4, 0.39),
		new DoubleInterval(3, 0.07, 4, 0.23),
		new DoubleInterval(4, 0.0, 4, 0.07)
	)
),
new Entry(
	new Integer(3), new Integer(30), new Integer(20), new Integer(42), 
	grw(
		new DoubleInterval(3, 0.69, 4, 1.0),
		new DoubleInterval(3, 0.49, 4, 0.69),
		new DoubleInterval(3, 0.29, 4, 0.49),
		new DoubleInterval(3, 0.09, 4, 0.29),
		new DoubleInterval(4, 0.0, 4, 0.09)
	)
),
new Entry(
	new Integer(3), new Integer(30), new Integer(22), new Integer(42), 
	grw(
		new DoubleInterval(3, 0.74, 4, 1.0),
		new DoubleInterval(3, 0.49, 4, 0.74),
		new DoubleInterval(3, 0.29, 4, 0.49),
		new DoubleInterval(3, 0.09, 4, 0.29),
		new DoubleInterval(4, 0.0, 4, 0.09)
	)
),
new Entry(
	new Integer(3), new Integer(30), new Integer(23), new Integer(42), 
	grw(
		new DoubleInterval(3, 0.71, 4, 1.0),
		new DoubleInterval(3, 0.44, 4, 0.71),
		new DoubleInterval(3, 0.24, 4, 0.44),
		new DoubleInterval(3, 0.09, 4, 0.24),
		new DoubleInterval(4, 0.0, 4, 0.09)
	)
),
new Entry(
	new Integer(3), new Integer(30), new Integer(21), new Integer(42), 
	grw(
		new DoubleInterval(3, 0.72, 4, 1.0),
		new DoubleInterval(3, 0.51, 4, 0.72),
		new DoubleInterval(3, 0.3, 4, 0.51),
		new DoubleInterval(3, 0.1, 4, 0.3),
		new DoubleInterval(4, 0.0, 4, 0.1)
	)
),
new Entry(
	new Integer(3), new Integer(30), null, new Integer(42), 
	grw(
		new DoubleInterval(3, 0.69, 4, 1.0),
		new DoubleInterval(3, 0.49, 4, 0.69),
		new DoubleInterval(3, 0.31, 4, 0.49),
		new DoubleInterval(3, 0.13, 4, 0.31),
		new DoubleInterval(4, 0.0, 4, 0.13)
	)
),
new Entry(
	new Integer(3), new Integer(30), new Integer(20), null, 
	grw(
		new DoubleInterval(3, 0.64, 4, 1.0),
		new DoubleInterval(3, 0.44, 4, 0.64),
		new DoubleInterval(3, 0.24, 4, 0.44),
		new DoubleInterval(3, 0.05, 4, 0.24),
		new DoubleInterval(4, 0.0, 4, 0.05)
	)
),
new Entry(
	new Integer(3), new Integer(30), new Integer(22), null, 
	grw(
		new DoubleInterval(3, 0.72, 4, 1.0),
		new DoubleInterval(3, 0.44, 4, 0.72),
		new DoubleInterval(3, 0.24, 4, 0.44),
		new DoubleInterval(3, 0.05, 4, 0.24),
		new DoubleInterval(4, 0.0, 4, 0.05)
	)
),
new Entry(
	new Integer(3), new Integer(30), new Integer(23), null, 
	grw(
		new DoubleInterval(3, 0.67, 4, 1.0),
		new DoubleInterval(3, 0.37, 4, 0.67),
		new DoubleInterval(3, 0.16, 4, 0.37),
		new DoubleInterval(3, 0.04, 4, 0.16),
		new DoubleInterval(4, 0.0, 4, 0.04)
	)
),
new Entry(
	new Integer(3), new Integer(30), new Integer(21), null, 
	grw(
		new DoubleInterval(3, 0.69, 4, 1.0),
		new DoubleInterval(3, 0.47, 4, 0.69),
		new DoubleInterval(3, 0.26, 4, 0.47),
		new DoubleInterval(3, 0.06, 4, 0.26),
		new DoubleInterval(4, 0.0, 4, 0.06)
	)
),
new Entry(
	new Integer(4), new Integer(14), null, null, 
	grw(
		new DoubleInterval(3, 0.68, 4, 1.0),
		new DoubleInterval(3, 0.45, 4, 0.68),
		new DoubleInterval(3, 0.25, 4, 0.45),
		new DoubleInterval(3, 0.07, 4, 0.25),
		new DoubleInterval(4, 0.0, 4, 0.07)
	)
),
new Entry(
	new Integer(4), null, null, new Integer(45), 
	grw(
		new DoubleInterval(3, 0.74, 4, 1.0),
		new DoubleInterval(3, 0.59, 4, 0.74),
		new DoubleInterval(3, 0.39, 4, 0.59),
		new DoubleInterval(3, 0.24, 4, 0.39),
		new DoubleInterval(4, 0.0, 4, 0.24)
	)
),
new Entry(
	new Integer(4), null, new Integer(38), null, 
	grw(
		new DoubleInterval(3, 0.74, 4, 1.0),
		new DoubleInterval(3, 0.49, 4, 0.74),
		new DoubleInterval(3, 0.24, 4, 0.49),
		new DoubleInterval(3, 0.02, 4, 0.24),
		new DoubleInterval(4, 0.0, 4, 0.02)
	)
),
new Entry(
	new Integer(4), null, new Integer(37), null, 
	grw(
		new DoubleInterval(3, 0.64, 4, 1.0),
		new DoubleInterval(3, 0.39, 4, 0.64),
		new DoubleInterval(3, 0.14, 4, 0.39),
		new DoubleInterval(3, 0.0, 4, 0.14),
		new DoubleInterval(5, 0.0, 0, 0.0)
	)
),
new Entry(
	new Integer(4), null, new Integer(36), null, 
	grw(
		new DoubleInterval(3, 0.54, 4, 1.0),
		new DoubleInterval(3, 0.29, 4, 0.54),
		new DoubleInterval(3, 0.04, 4, 0.29),
		new DoubleInterval(3, 0.0, 4, 0.04),
		new DoubleInterval(5, 0.0, 0, 0.0)
	)
),
new Entry(
	new Integer(4), null, new Integer(35), null, 
	grw(
		new DoubleInterval(3, 0.62, 4, 1.0),
		new DoubleInterval(3, 0.49, 4, 0.62),
		new DoubleInterval(3, 0.24, 4, 0.49),
		new DoubleInterval(3, 0.04, 4, 0.24),
		new DoubleInterval(4, 0.0, 4, 0.04)
	)
),
new Entry(
	new Integer(4), null, new Integer(24), null, 
	grw(
		new DoubleInterval(3, 0.57, 4, 1.0),
		new DoubleInterval(3, 0.39, 4, 0.57),
		new DoubleInterval(3, 0.19, 4, 0.39),
		new DoubleInterval(3, 0.02, 4, 0.19),
		new DoubleInterval(4, 0.0, 4, 0.02)
	)
),
new Entry(
	new Integer(4), null, new Integer(26), null, 
	grw(
		new DoubleInterval(3, 0.59, 4, 1.0),
		new DoubleInterval(3, 0.34, 4, 0.59),
		new DoubleInterval(3, 0.09, 4, 0.34),
		new DoubleInterval(3, 0.0, 4, 0.09),
		new DoubleInterval(5, 0.0, 0, 0.0)
	)
),
new Entry(
	new Integer(4), new Integer(14), new Integer(38), new Integer(45), 
	grw(
		new DoubleInterval(3, 0.72, 4, 1.0),
		new DoubleInterval(3, 0.51, 4, 0.72),
		new DoubleInterval(3, 0.29, 4, 0.51),
		new DoubleInterval(3, 0.11, 4, 0.29),
		new DoubleInterval(4, 0.0, 4, 0.11)
	)
),
new Entry(
	new Integer(4), new Integer(14), new Integer(37), new Integer(45), 
	grw(
		new DoubleInterval(3, 0.69, 4, 1.0),
		new DoubleInterval(3, 0.48, 4, 0.69),
		new DoubleInterval(3, 0.26, 4, 0.48),
		new DoubleInterval(3, 0.1, 4, 0.26),
		new DoubleInterval(4, 0.0, 4, 0.1)
	)
),
new Entry(
	new Integer(4), new Integer(14), new Integer(36), new Integer(45), 
	grw(
		new DoubleInterval(3, 0.65, 4, 1.0),
		new DoubleInterval(3, 0.44, 4, 0.65),
		new DoubleInterval(3, 0.23, 4, 0.44),
		new DoubleInterval(3, 0.1, 4, 0.23),
		new DoubleInterval(4, 0.0, 4, 0.1)
	)
),
new Entry(
	new Integer(4), new Integer(14), new Integer(35), new Integer(45), 
	grw(
		new DoubleInterval(3, 0.68, 4, 1.0),
		new DoubleInterval(3, 0.51, 4, 0.68),
		new DoubleInterval(3, 0.29, 4, 0.51),
		new DoubleInterval(3, 0.12, 4, 0.29),
		new DoubleInterval(4, 0.0, 4, 0.12)
	)
),
new Entry(
	new Integer(4), new Integer(14), new Integer(24), new Integer(45), 
	grw(
		new DoubleInterval(3, 0.66, 4, 1.0),
		new DoubleInterval(3, 0.48, 4, 0.66),
		new DoubleInterval(3, 0.28, 4, 0.48),
		new DoubleInterval(3, 0.11, 4, 0.28),
		new DoubleInterval(4, 0.0, 4, 0.11)
	)
),
new Entry(
	new Integer(4), new Integer(14), new Integer(26), new Integer(45), 
	grw(
		new DoubleInterval(3, 0.67, 4, 1.0),
		new DoubleInterval(3, 0.46, 4, 0.67),
		new DoubleInterval(3, 0.24, 4, 0.46),
		new DoubleInterval(3, 0.1, 4, 0.24),
		new DoubleInterval(4, 0.0, 4, 0.1)
	)
),
new Entry(
	new Integer(4), new Integer(14), null, new Integer(45), 
	grw(
		new DoubleInterval(3, 0.71, 4, 1.0),
		new DoubleInterval(3, 0.52, 4, 0.71),
		new DoubleInterval(3, 0.32, 4, 0.52),
		new DoubleInterval(3, 0.16, 4, 0.32),
		new DoubleInterval(4, 0.0, 4, 0.16)
	)
),
new Entry(
	new Integer(4), new Integer(14), new Integer(26), null, 
	grw(
		new DoubleInterval(3, 0.64, 4, 1.0),
		new DoubleInterval(3, 0.4, 4, 0.64),
		new DoubleInterval(3, 0.17, 4, 0.4),
		new DoubleInterval(3, 0.04, 4, 0.17),
		new DoubleInterval(4, 0.0, 4, 0.04)
	)
),
new Entry(
	new Integer(4), new Integer(31), new Integer(26), null, 
	grw(
		new DoubleInterval(3, 0.64, 4, 1.0),
		new DoubleInterval(3, 0.4, 4, 0.64),
		new DoubleInterval(3, 0.17, 4, 0.4),
		new DoubleInterval(3, 0.04, 4, 0.17),
		new DoubleInterval(4, 0.0, 4, 0.04)
	)
),
new Entry(
	new Integer(4), new Integer(14), new Integer(35), null, 
	grw(
		new DoubleInterval(3, 0.65, 4, 1.0),
		new DoubleInterval(3, 0.47, 4, 0.65),
		new DoubleInterval(3, 0.25, 4, 0.47),
		new DoubleInterval(3, 0.06, 4, 0.25),
		new DoubleInterval(4, 0.0, 4, 0.06)
	)
),
new Entry(
	new Integer(4), new Integer(31), new Integer(35), null, 
	grw(
		new DoubleInterval(3, 0.65, 4, 1.0),
		new DoubleInterval(3, 0.47, 4, 0.65),
		new DoubleInterval(3, 0.25, 4, 0.47),
		new DoubleInterval(3, 0.06, 4, 0.25),
		new DoubleInterval(4, 0.0, 4, 0.06)
	)
),
new Entry(
	new Integer(4), new Integer(14), new Integer(24), null, 
	grw(
		new DoubleInterval(3, 0.63, 4, 1.0),
		new DoubleInterval(3, 0.42, 4, 0.63),
		new DoubleInterval(3, 0.22, 4, 0.42),
		new DoubleInterval(3, 0.05, 4, 0.22),
		new DoubleInterval(4, 0.0, 4, 0.05)
	)
),
new Entry(
	new Integer(4), new Integer(31), new Integer(24), null, 
	grw(
		new DoubleInterval(3, 0.63, 4, 1.0),
		new DoubleInterval(3, 0.42, 4, 0.63),
		new DoubleInterval(3, 0.22, 4, 0.42),
		new DoubleInterval(3, 0.05, 4, 0.22),
		new DoubleInterval(4, 0.0, 4, 0.05)
	)
),
new Entry(
	new Integer(4), null, new Integer(38), new Integer(45), 
	grw(
		new DoubleInterval(3, 0.74, 4, 1.0),
		new DoubleInterval(3, 0.54, 4, 0.74),
		new DoubleInterval(3, 0.32, 4, 0.54),
		new DoubleInterval(3, 0.13, 4, 0.32),
		new DoubleInterval(4, 0.0, 4, 0.13)
	)
),
new Entry(
	new Integer(4), null, new Integer(37), new Integer(45), 
	grw(
		new DoubleInterval(3, 0.69, 4, 1.0),
		new DoubleInterval(3, 0.49, 4, 0.69),
		new DoubleInterval(3, 0.27, 4, 0.49),
		new DoubleInterval(3, 0.12, 4, 0.27),
		new DoubleInterval(4, 0.0, 4, 0.12)
	)
),
new Entry(
	new Integer(4), null, new Integer(36), new Integer(45), 
	grw(
		new DoubleInterval(3, 0.64, 4, 1.0),
		new DoubleInterval(3, 0.44, 4, 0.64),
		new DoubleInterval(3, 0.22, 4, 0.44),
		new DoubleInterval(3, 0.12, 4, 0.22),
		new DoubleInterval(4, 0.0, 4, 0.12)
	)
),
new Entry(
	new Integer(4), null, new Integer(35), new Integer(45), 
	grw(
		new DoubleInterval(3, 0.68, 4, 1.0),
		new DoubleInterval(3, 0.54, 4, 0.68),
		new DoubleInterval(3, 0.32, 4, 0.54),
		new DoubleInterval(3, 0.14, 4, 0.32),
		new DoubleInterval(4, 0.0, 4, 0.14)
	)
),
new Entry(
	new Integer(4), null, new Integer(24), new Integer(45), 
	grw(
		new DoubleInterval(3, 0.66, 4, 1.0),
		new DoubleInterval(3, 0.49, 4, 0.66),
		new DoubleInterval(3, 0.29, 4, 0.49),
		new DoubleInterval(3, 0.13, 4, 0.29),
		new DoubleInterval(4, 0.0, 4, 0.13)
	)
),
new Entry(
	new Integer(4), null, new Integer(26), new Integer(45), 
	grw(
		new DoubleInterval(3, 0.67, 4, 1.0),
		new DoubleInterval(3, 0.47, 4, 0.67),
		new DoubleInterval(3, 0.24, 4, 0.47),
		new DoubleInterval(3, 0.12, 4, 0.24),
		new DoubleInterval(4, 0.0, 4, 0.12)
	)
),
new Entry(
	new Integer(4), new Integer(12), null, null, 
	grw(
		new DoubleInterval(3, 0.6, 4, 1.0),
		new DoubleInterval(3, 0.42, 4, 0.6),
		new DoubleInterval(3, 0.23, 4, 0.42),
		new DoubleInterval(3, 0.07, 4, 0.23),
		new DoubleInterval(4, 0.0, 4, 0.07)
	)
),
new Entry(
	new Integer(4), null, null, new Integer(46), 
	grw(
		new DoubleInterval(3, 0.74, 4, 1.0),
		new DoubleInterval(3, 0.59, 4, 0.74),
		new DoubleInterval(3, 0.39, 4, 0.59),
		new DoubleInterval(3, 0.24, 4, 0.39),
		new DoubleInterval(4, 0.0, 4, 0.24)
	)
),
new Entry(
	new Integer(4), new Integer(12), new Integer(38), new Integer(46), 
	grw(
		new DoubleInterval(3, 0.69, 4, 1.0),
		new DoubleInterval(3, 0.5, 4, 0.69),
		new DoubleInterval(3, 0.29, 4, 0.5),
		new DoubleInterval(3, 0.11, 4, 0.29),
		new DoubleInterval(4, 0.0, 4, 0.11)
	)
),
new Entry(
	new Integer(4), new Integer(12), new Integer(37), new Integer(46), 
	grw(
		new DoubleInterval(3, 0.66, 4, 1.0),
		new DoubleInterval(3, 0.47, 4, 0.66),
		new DoubleInterval(3, 0.25, 4, 0.47),
		new DoubleInterval(3, 0.1, 4, 0.25),
		new DoubleInterval(4, 0.0, 4, 0.1)
	)
),
new Entry(
	new Integer(4), new Integer(12), new Integer(36), new Integer(46), 
	grw(
		new DoubleInterval(3, 0.63, 4, 1.0),
		new DoubleInterval(3, 0.43, 4, 0.63),
		new DoubleInterval(3, 0.22, 4, 0.43),
		new DoubleInterval(3, 0.1, 4, 0.22),
		new DoubleInterval(4, 0.0, 4, 0.1)
	)
),
new Entry(
	new Integer(4), new Integer(12), new Integer(35), new Integer(46), 
	grw(
		new DoubleInterval(3, 0.65, 4, 1.0),
		new DoubleInterval(3, 0.5, 4, 0.65),
		new DoubleInterval(3, 0.29, 4, 0.5),
		new DoubleInterval(3, 0.12, 4, 0.29),
		new DoubleInterval(4, 0.0, 4, 0.12)
	)
),
new Entry(
	new Integer(4), new Integer(12), new Integer(24), new Integer(46), 
	grw(
		new DoubleInterval(3, 0.64, 4, 1.0),
		new DoubleInterval(3, 0.47, 4, 0.64),
		new DoubleInterval(3, 0.27, 4, 0.47),
		new DoubleInterval(3, 0.11, 4, 0.27),
		new DoubleInterval(4, 0.0, 4, 0.11)
	)
),
new Entry(
	new Integer(4), new Integer(12), new Integer(26), new Integer(46), 
	grw(
		new DoubleInterval(3, 0.64, 4, 1.0),
		new DoubleInterval(3, 0.45, 4, 0.64),
		new DoubleInterval(3, 0.24, 4, 0.45),
		new DoubleInterval(3, 0.1, 4, 0.24),
		new DoubleInterval(4, 0.0, 4, 0.1)
	)
),
new Entry(
	new Integer(4), new Integer(12), null, new Integer(46), 
	grw(
		new DoubleInterval(3, 0.67, 4, 1.0),
		new DoubleInterval(3, 0.51, 4, 0.67),
		new DoubleInterval(3, 0.31, 4, 0.51),
		new DoubleInterval(3, 0.16, 4, 0.31),
		new DoubleInterval(4, 0.0, 4, 0.16)
	)
),
new Entry(
	new Integer(4), new Integer(12), new Integer(38), null, 
	grw(
		new DoubleInterval(3, 0.67, 4, 1.0),
		new DoubleInterval(3, 0.46, 4, 0.67),
		new DoubleInterval(3, 0.24, 4, 0.46),
		new DoubleInterval(3, 0.05, 4, 0.24),
		new DoubleInterval(4, 0.0, 4, 0.05)
	)
),
new Entry(
	new Integer(4), new Integer(12), new Integer(37), null, 
	grw(
		new DoubleInterval(3, 0.62, 4, 1.0),
		new DoubleInterval(3, 0.41, 4, 0.62),
		new DoubleInterval(3, 0.19, 4, 0.41),
		new DoubleInterval(3, 0.04, 4, 0.19),
		new DoubleInterval(4, 0.0, 4, 0.04)
	)
),
new Entry(
	new Integer(4), new Integer(12), new Integer(36), null, 
	grw(
		new DoubleInterval(3, 0.57, 4, 1.0),
		new DoubleInterval(3, 0.36, 4, 0.57),
		new DoubleInterval(3, 0.14, 4, 0.36),
		new DoubleInterval(3, 0.04, 4, 0.14),
		new DoubleInterval(4, 0.0, 4, 0.04)
	)
),
new Entry(
	new Integer(4), new Integer(12), new Integer(35), null, 
	grw(
		new DoubleInterval(3, 0.61, 4, 1.0),
		new DoubleInterval(3, 0.46, 4, 0.61),
		new DoubleInterval(3, 0.24, 4, 0.46),
		new DoubleInterval(3, 0.06, 4, 0.24),
		new DoubleInterval(4, 0.0, 4, 0.06)
	)
),
new Entry(
	new Integer(4), new Integer(12), new Integer(24), null, 
	grw(
		new DoubleInterval(3, 0.59, 4, 1.0),
		new DoubleInterval(3, 0.41, 4, 0.59),
		new DoubleInterval(3, 0.21, 4, 0.41),
		new DoubleInterval(3, 0.05, 4, 0.21),
		new DoubleInterval(4, 0.0, 4, 0.05)
	)
),
new Entry(
	new Integer(4), new Integer(12), new Integer(26), null, 
	grw(
		new DoubleInterval(3, 0.6, 4, 1.0),
		new DoubleInterval(3, 0.38, 4, 0.6),
		new DoubleInterval(3, 0.16, 4, 0.38),
		new DoubleInterval(3, 0.04, 4, 0.16),
		new DoubleInterval(4, 0.0, 4, 0.04)
	)
),
new Entry(
	new Integer(4), null, new Integer(38), new Integer(46), 
	grw(
		new DoubleInterval(3, 0.74, 4, 1.0),
		new DoubleInterval(3, 0.54, 4, 0.74),
		new DoubleInterval(3, 0.32, 4, 0.54),
		new DoubleInterval(3, 0.13, 4, 0.32),
		new DoubleInterval(4, 0.0, 4, 0.13)
	)
),
new Entry(
	new Integer(4), null, new Integer(37), new Integer(46), 
	grw(
		new DoubleInterval(3, 0.69, 4, 1.0),
		new DoubleInterval(3, 0.49, 4, 0.69),
		new DoubleInterval(3, 0.27, 4, 0.49),
		new DoubleInterval(3, 0.12, 4, 0.27),
		new DoubleInterval(4, 0.0, 4, 0.12)
	)
),
new Entry(
	new Integer(4), null, new Integer(36), new Integer(46), 
	grw(
		new DoubleInterval(3, 0.64, 4, 1.0),
		new DoubleInterval(3, 0.44, 4, 0.64),
		new DoubleInterval(3, 0.22, 4, 0.44),
		new DoubleInterval(3, 0.12, 4, 0.22),
		new DoubleInterval(4, 0.0, 4, 0.12)
	)
),
new Entry(
	new Integer(4), null, new Integer(35), new Integer(46), 
	grw(
		new DoubleInterval(3, 0.68, 4, 1.0),
		new DoubleInterval(3, 0.54, 4, 0.68),
		new DoubleInterval(3, 0.32, 4, 0.54),
		new DoubleInterval(3, 0.14, 4, 0.32),
		new DoubleInterval(4, 0.0, 4, 0.14)
	)
),
new Entry(
	new Integer(4), null, new Integer(24), new Integer(46), 
	grw(
		new DoubleInterval(3, 0.66, 4, 1.0),
		new DoubleInterval(3, 0.49, 4, 0.66),
		new DoubleInterval(3, 0.29, 4, 0.49),
		new DoubleInterval(3, 0.13, 4, 0.29),
		new DoubleInterval(4, 0.0, 4, 0.13)
	)
),
new Entry(
	new Integer(4), null, new Integer(26), new Integer(46), 
	grw(
		new DoubleInterval(3, 0.67, 4, 1.0),
		new DoubleInterval(3, 0.47, 4, 0.67),
		new DoubleInterval(3, 0.24, 4, 0.47),
		new DoubleInterval(3, 0.12, 4, 0.24),
		new DoubleInterval(4, 0.0, 4, 0.12)
	)
),
new Entry(
	new Integer(4), new Integer(31), null, null, 
	grw(
		new DoubleInterval(3, 0.68, 4, 1.0),
		new DoubleInterval(3, 0.45, 4, 0.68),
		new DoubleInterval(3, 0.25, 4, 0.45),
		new DoubleInterval(3, 0.07, 4, 0.25),
		new DoubleInterval(4, 0.0, 4, 0.07)
	)
),
new Entry(
	new Integer(4), new Integer(31), new Integer(38), new Integer(45), 
	grw(
		new DoubleInterval(3, 0.72, 4, 1.0),
		new DoubleInterval(3, 0.51, 4, 0.72),
		new DoubleInterval(3, 0.29, 4, 0.51),
		new DoubleInterval(3, 0.11, 4, 0.29),
		new DoubleInterval(4, 0.0, 4, 0.11)
	)
),
new Entry(
	new Integer(4), new Integer(31), new Integer(37), new Integer(45), 
	grw(
		new DoubleInterval(3, 0.69, 4, 1.0),
		new DoubleInterval(3, 0.48, 4, 0.69),
		new DoubleInterval(3, 0.26, 4, 0.48),
		new DoubleInterval(3, 0.1, 4, 0.26),
		new DoubleInterval(4, 0.0, 4, 0.1)
	)
),
new Entry(
	new Integer(4), new Integer(31), new Integer(36), new Integer(45), 
	grw(
		new DoubleInterval(3, 0.65, 4, 1.0),
		new DoubleInterval(3, 0.44, 4, 0.65),
		new DoubleInterval(3, 0.23, 4, 0.44),
		new DoubleInterval(3, 0.1, 4, 0.23),
		new DoubleInterval(4, 0.0, 4, 0.1)
	)
),
new Entry(
	new Integer(4), new Integer(31), new Integer(35), new Integer(45), 
	grw(
		new DoubleInterval(3, 0.68, 4, 1.0),
		new DoubleInterval(3, 0.51, 4, 0.68),
		new DoubleInterval(3, 0.29, 4, 0.51),
		new DoubleInterval(3, 0.12, 4, 0.29),
		new DoubleInterval(4, 0.0, 4, 0.12)
	)
),
new Entry(
	new Integer(4), new Integer(31), new Integer(24), new Integer(45), 
	grw(
		new DoubleInterval(3, 0.66, 4, 1.0),
		new DoubleInterval(3, 0.48, 4, 0.66),
		new DoubleInterval(3, 0.28, 4, 0.48),
		new DoubleInterval(3, 0.11, 4, 0.28),
		new DoubleInterval(4, 0.0, 4, 0.11)
	)
),
new Entry(
	new Integer(4), new Integer(31), new Integer(26), new Integer(45), 
	grw(
		new DoubleInterval(3, 0.67, 4, 1.0),
		new DoubleInterval(3, 0.46, 4, 0.67),
		new DoubleInterval(3, 0.24, 4, 0.46),
		new DoubleInterval(3, 0.1, 4, 0.24),
		new DoubleInterval(4, 0.0, 4, 0.1)
	)
),
new Entry(
	new Integer(4), new Integer(31), null, new Integer(45), 
	grw(
		new DoubleInterval(3, 0.71, 4, 1.0),
		new DoubleInterval(3, 0.52, 4, 0.71),
		new DoubleInterval(3, 0.32, 4, 0.52),
		new DoubleInterval(3, 0.16, 4, 0.32),
		new DoubleInterval(4, 0.0, 4, 0.16)
	)
),
new Entry(
	new Integer(4), new Integer(14), new Integer(36), null, 
	grw(
		new DoubleInterval(3, 0.61, 4, 1.0),
		new DoubleInterval(3, 0.37, 4, 0.61),
		new DoubleInterval(3, 0.15, 4, 0.37),
		new DoubleInterval(3, 0.04, 4, 0.15),
		new DoubleInterval(4, 0.0, 4, 0.04)
	)
),
new Entry(
	new Integer(4), new Integer(31), new Integer(36), null, 
	grw(
		new DoubleInterval(3, 0.61, 4, 1.0),
		new DoubleInterval(3, 0.37, 4, 0.61),
		new DoubleInterval(3, 0.15, 4, 0.37),
		new DoubleInterval(3, 0.04, 4, 0.15),
		new DoubleInterval(4, 0.0, 4, 0.04)
	)
),
new Entry(
	new Integer(4), new Integer(14), new Integer(38), null, 
	grw(
		new DoubleInterval(3, 0.71, 4, 1.0),
		new DoubleInterval(3, 0.47, 4, 0.71),
		new DoubleInterval(3, 0.25, 4, 0.47),
		new DoubleInterval(3, 0.05, 4, 0.25),
		new DoubleInterval(4, 0.0, 4, 0.05)
	)
),
new Entry(
	new Integer(4), new Integer(31), new Integer(38), null, 
	grw(
		new DoubleInterval(3, 0.71, 4, 1.0),
		new DoubleInterval(3, 0.47, 4, 0.71),
		new DoubleInterval(3, 0.25, 4, 0.47),
		new DoubleInterval(3, 0.05, 4, 0.25),
		new DoubleInterval(4, 0.0, 4, 0.05)
	)
),
new Entry(
	new Integer(4), new Integer(14), new Integer(37), null, 
	grw(
		new DoubleInterval(3, 0.66, 4, 1.0),
		new DoubleInterval(3, 0.42, 4, 0.66),
		new DoubleInterval(3, 0.2, 4, 0.42),
		new DoubleInterval(3, 0.04, 4, 0.2),
		new DoubleInterval(4, 0.0, 4, 0.04)
	)
),
new Entry(
	new Integer(4), new Integer(31), new Integer(37), null, 
	grw(
		new DoubleInterval(3, 0.66, 4, 1.0),
		new DoubleInterval(3, 0.42, 4, 0.66),
		new DoubleInterval(3, 0.2, 4, 0.42),
		new DoubleInterval(3, 0.04, 4, 0.2),
		new DoubleInterval(4, 0.0, 4, 0.04)
	)
),
new Entry(
	new Integer(4), new Integer(32), null, null, 
	grw(
		new DoubleInterval(3, 0.6, 4, 1.0),
		new DoubleInterval(3, 0.42, 4, 0.6),
		new DoubleInterval(3, 0.23, 4, 0.42),
		new DoubleInterval(3, 0.07, 4, 0.23),
		new DoubleInterval(4, 0.0, 4, 0.07)
	)
),
new Entry(
	new Integer(4), new Integer(32), new Integer(38), new Integer(46), 
	grw(
		new DoubleInterval(3, 0.69, 4, 1.0),
		new DoubleInterval(3, 0.5, 4, 0.69),
		new DoubleInterval(3, 0.29, 4, 0.5),
		new DoubleInterval(3, 0.11, 4, 0.29),
		new DoubleInterval(4, 0.0, 4, 0.11)
	)
),
new Entry(
	new Integer(4), new Integer(32), new Integer(37), new Integer(46), 
	grw(
		new DoubleInterval(3, 0.66, 4, 1.0),
		new DoubleInterval(3, 0.47, 4, 0.66),
		new DoubleInterval(3, 0.25, 4, 0.47),
		new DoubleInterval(3, 0.1, 4, 0.25),
		new DoubleInterval(4, 0.0, 4, 0.1)
	)
),
new Entry(
	new Integer(4), new Integer(32), new Integer(36), new Integer(46), 
	grw(
		new DoubleInterval(3, 0.63, 4, 1.0),
		new DoubleInterval(3, 0.43, 4, 0.63),
		new DoubleInterval(3, 0.22, 4, 0.43),
		new DoubleInterval(3, 0.1, 4, 0.22),
		new DoubleInterval(4, 0.0, 4, 0.1)
	)
),
new Entry(
	new Integer(4), new Integer(32), new Integer(35), new Integer(46), 
	grw(
		new DoubleInterval(3, 0.65, 4, 1.0),
		new DoubleInterval(3, 0.5, 4, 0.65),
		new DoubleInterval(3, 0.29, 4, 0.5),
		new DoubleInterval(3, 0.12, 4, 0.29),
		new DoubleInterval(4, 0.0, 4, 0.12)
	)
),
new Entry(
	new Integer(4), new Integer(32), new Integer(24), new Integer(46), 
	grw(
		new DoubleInterval(3, 0.64, 4, 1.0),
		new DoubleInterval(3, 0.47, 4, 0.64),
		new DoubleInterval(3, 0.27, 4, 0.47),
		new DoubleInterval(3, 0.11, 4, 0.27),
		new DoubleInterval(4, 0.0, 4, 0.11)
	)
),
new Entry(
	new Integer(4), new Integer(32), new Integer(26), new Integer(46), 
	grw(
		new DoubleInterval(3, 0.64, 4, 1.0),
		new DoubleInterval(3, 0.45, 4, 0.64),
		new DoubleInterval(3, 0.24, 4, 0.45),
		new DoubleInterval(3, 0.1, 4, 0.24),
		new DoubleInterval(4, 0.0, 4, 0.1)
	)
),
new Entry(
	new Integer(4), new Integer(32), null, new Integer(46), 
	grw(
		new DoubleInterval(3, 0.67, 4, 1.0),
		new DoubleInterval(3, 0.51, 4, 0.67),
		new DoubleInterval(3, 0.31, 4, 0.51),
		new DoubleInterval(3, 0.16, 4, 0.31),
		new DoubleInterval(4, 0.0, 4, 0.16)
	)
),
new Entry(
	new Integer(4), new Integer(32), new Integer(38), null, 
	grw(
		new DoubleInterval(3, 0.67, 4, 1.0),
		new DoubleInterval(3, 0.46, 4, 0.67),
		new DoubleInterval(3, 0.24, 4, 0.46),
		new DoubleInterval(3, 0.05, 4, 0.24),
		new DoubleInterval(4, 0.0, 4, 0.05)
	)
),
new Entry(
	new Integer(4), new Integer(32), new Integer(37), null, 
	grw(
		new DoubleInterval(3, 0.62, 4, 1.0),
		new DoubleInterval(3, 0.41, 4, 0.62),
		new DoubleInterval(3, 0.19, 4, 0.41),
		new DoubleInterval(3, 0.04, 4, 0.19),
		new DoubleInterval(4, 0.0, 4, 0.04)
	)
),
new Entry(
	new Integer(4), new Integer(32), new Integer(36), null, 
	grw(
		new DoubleInterval(3, 0.57, 4, 1.0),
		new DoubleInterval(3, 0.36, 4, 0.57),
		new DoubleInterval(3, 0.14, 4, 0.36),
		new DoubleInterval(3, 0.04, 4, 0.14),
		new DoubleInterval(4, 0.0, 4, 0.04)
	)
),
new Entry(
	new Integer(4), new Integer(32), new Integer(35), null, 
	grw(
		new DoubleInterval(3, 0.61, 4, 1.0),
		new DoubleInterval(3, 0.46, 4, 0.61),
		new DoubleInterval(3, 0.24, 4, 0.46),
		new DoubleInterval(3, 0.06, 4, 0.24),
		new DoubleInterval(4, 0.0, 4, 0.06)
	)
),
new Entry(
	new Integer(4), new Integer(32), new Integer(24), null, 
	grw(
		new DoubleInterval(3, 0.59, 4, 1.0),
		new DoubleInterval(3, 0.41, 4, 0.59),
		new DoubleInterval(3, 0.21, 4, 0.41),
		new DoubleInterval(3, 0.05, 4, 0.21),
		new DoubleInterval(4, 0.0, 4, 0.05)
	)
),
new Entry(
	new Integer(4), new Integer(32), new Integer(26), null, 
	grw(
		new DoubleInterval(3, 0.6, 4, 1.0),
		new DoubleInterval(3, 0.38, 4, 0.6),
		new DoubleInterval(3, 0.16, 4, 0.38),
		new DoubleInterval(3, 0.04, 4, 0.16),
		new DoubleInterval(4, 0.0, 4, 0.04)
	)
),
new Entry(
	new Integer(4), new Integer(13), null, null, 
	grw(
		new DoubleInterval(3, 0.77, 4, 1.0),
		new DoubleInterval(3, 0.6, 4, 0.77),
		new DoubleInterval(3, 0.44, 4, 0.6),
		new DoubleInterval(3, 0.13, 4, 0.44),
		new DoubleInterval(4, 0.0, 4, 0.13)
	)
),
new Entry(
	new Integer(4), new Integer(13), new Integer(38), new Integer(46), 
	grw(
		new DoubleInterval(3, 0.75, 4, 1.0),
		new DoubleInterval(3, 0.56, 4, 0.75),
		new DoubleInterval(3, 0.36, 4, 0.56),
		new DoubleInterval(3, 0.13, 4, 0.36),
		new DoubleInterval(4, 0.0, 4, 0.13)
	)
),
new Entry(
	new Integer(4), new Integer(13), new Integer(37), new Integer(46), 
	grw(
		new DoubleInterval(3, 0.72, 4, 1.0),
		new DoubleInterval(3, 0.53, 4, 0.72),
		new DoubleInterval(3, 0.32, 4, 0.53),
		new DoubleInterval(3, 0.12, 4, 0.32),
		new DoubleInterval(4, 0.0, 4, 0.12)
	)
),
new Entry(
	new Integer(4), new Integer(13), new Integer(36), new Integer(46), 
	grw(
		new DoubleInterval(3, 0.68, 4, 1.0),
		new DoubleInterval(3, 0.49, 4, 0.68),
		new DoubleInterval(3, 0.29, 4, 0.49),
		new DoubleInterval(3, 0.12, 4, 0.29),
		new DoubleInterval(4, 0.0, 4, 0.12)
	)
),
new Entry(
	new Integer(4), new Integer(13), new Integer(35), new Integer(46), 
	grw(
		new DoubleInterval(3, 0.71, 4, 1.0),
		new DoubleInterval(3, 0.56, 4, 0.71),
		new DoubleInterval(3, 0.36, 4, 0.56),
		new DoubleInterval(3, 0.14, 4, 0.36),
		new DoubleInterval(4, 0.0, 4, 0.14)
	)
),
new Entry(
	new Integer(4), new Integer(13), new Integer(24), new Integer(46), 
	grw(
		new DoubleInterval(3, 0.69, 4, 1.0),
		new DoubleInterval(3, 0.53, 4, 0.69),
		new DoubleInterval(3, 0.34, 4, 0.53),
		new DoubleInterval(3, 0.13, 4, 0.34),
		new DoubleInterval(4, 0.0, 4, 0.13)
	)
),
new Entry(
	new Integer(4), new Integer(13), new Integer(26), new Integer(46), 
	grw(
		new DoubleInterval(3, 0.7, 4, 1.0),
		new DoubleInterval(3, 0.51, 4, 0.7),
		new DoubleInterval(3, 0.31, 4, 0.51),
		new DoubleInterval(3, 0.12, 4, 0.31),
		new DoubleInterval(4, 0.0, 4, 0.12)
	)
),
new Entry(
	new Integer(4), new Integer(13), null, new Integer(46), 
	grw(
		new DoubleInterval(3, 0.76, 4, 1.0),
		new DoubleInterval(3, 0.6, 4, 0.76),
		new DoubleInterval(3, 0.42, 4, 0.6),
		new DoubleInterval(3, 0.19, 4, 0.42),
		new DoubleInterval(4, 0.0, 4, 0.19)
	)
),
new Entry(
	new Integer(4), new Integer(13), new Integer(38), null, 
	grw(
		new DoubleInterval(3, 0.76, 4, 1.0),
		new DoubleInterval(3, 0.55, 4, 0.76),
		new DoubleInterval(3, 0.34, 4, 0.55),
		new DoubleInterval(3, 0.08, 4, 0.34),
		new DoubleInterval(4, 0.0, 4, 0.08)
	)
),
new Entry(
	new Integer(4), new Integer(13), new Integer(37), null, 
	grw(
		new DoubleInterval(3, 0.71, 4, 1.0),
		new DoubleInterval(3, 0.5, 4, 0.71),
		new DoubleInterval(3, 0.29, 4, 0.5),
		new DoubleInterval(3, 0.07, 4, 0.29),
		new DoubleInterval(4, 0.0, 4, 0.07)
	)
),
new Entry(
	new Integer(4), new Integer(13), new Integer(36), null, 
	grw(
		new DoubleInterval(3, 0.66, 4, 1.0),
		new DoubleInterval(3, 0.45, 4, 0.66),
		new DoubleInterval(3, 0.24, 4, 0.45),
		new DoubleInterval(3, 0.07, 4, 0.24),
		new DoubleInterval(4, 0.0, 4, 0.07)
	)
),
new Entry(
	new Integer(4), new Integer(13), new Integer(35), null, 
	grw(
		new DoubleInterval(3, 0.7, 4, 1.0),
		new DoubleInterval(3, 0.55, 4, 0.7),
		new DoubleInterval(3, 0.34, 4, 0.55),
		new DoubleInterval(3, 0.09, 4, 0.34),
		new DoubleInterval(4, 0.0, 4, 0.09)
	)
),
new Entry(
	new Integer(4), new Integer(13), new Integer(24), null, 
	grw(
		new DoubleInterval(3, 0.67, 4, 1.0),
		new DoubleInterval(3, 0.5, 4, 0.67),
		new DoubleInterval(3, 0.32, 4, 0.5),
		new DoubleInterval(3, 0.08, 4, 0.32),
		new DoubleInterval(4, 0.0, 4, 0.08)
	)
),
new Entry(
	new Integer(4), new Integer(13), new Integer(26), null, 
	grw(
		new DoubleInterval(3, 0.68, 4, 1.0),
		new DoubleInterval(3, 0.47, 4, 0.68),
		new DoubleInterval(3, 0.27, 4, 0.47),
		new DoubleInterval(3, 0.07, 4, 0.27),
		new DoubleInterval(4, 0.0, 4, 0.07)
	)
),
new Entry(
	new Integer(4), new Integer(9), null, null, 
	grw(
		new DoubleInterval(3, 0.55, 4, 1.0),
		new DoubleInterval(3, 0.38, 4, 0.55),
		new DoubleInterval(3, 0.23, 4, 0.38),
		new DoubleInterval(3, 0.07, 4, 0.23),
		new DoubleInterval(4, 0.0, 4, 0.07)
	)
),
new Entry(
	new Integer(4), new Integer(9), new Integer(38), new Integer(46), 
	grw(
		new DoubleInterval(3, 0.68, 4, 1.0),
		new DoubleInterval(3, 0.49, 4, 0.68),
		new DoubleInterval(3, 0.29, 4, 0.49),
		new DoubleInterval(3, 0.11, 4, 0.29),
		new DoubleInterval(4, 0.0, 4, 0.11)
	)
),
new Entry(
	new Integer(4), new Integer(9), new Integer(37), new Integer(46), 
	grw(
		new DoubleInterval(3, 0.64, 4, 1.0),
		new DoubleInterval(3, 0.45, 4, 0.64),
		new DoubleInterval(3, 0.25, 4, 0.45),
		new DoubleInterval(3, 0.1, 4, 0.25),
		new DoubleInterval(4, 0.0, 4, 0.1)
	)
),
new Entry(
	new Integer(4), new Integer(9), new Integer(36), new Integer(46), 
	grw(
		new DoubleInterval(3, 0.61, 4, 1.0),
		new DoubleInterval(3, 0.42, 4, 0.61),
		new DoubleInterval(3, 0.22, 4, 0.42),
		new DoubleInterval(3, 0.1, 4, 0.22),
		new DoubleInterval(4, 0.0, 4, 0.1)
	)
),
new Entry(
	new Integer(4), new Integer(9), new Integer(35), new Integer(46), 
	grw(
		new DoubleInterval(3, 0.64, 4, 1.0),
		new DoubleInterval(3, 0.49, 4, 0.64),
		new DoubleInterval(3, 0.29, 4, 0.49),
		new DoubleInterval(3, 0.12, 4, 0.29),
		new DoubleInterval(4, 0.0, 4, 0.12)
	)
),
new Entry(
	new Integer(4), new Integer(9), new Integer(24), new Integer(46), 
	grw(
		new DoubleInterval(3, 0.62, 4, 1.0),
		new DoubleInterval(3, 0.45, 4, 0.62),
		new DoubleInterval(3, 0.27, 4, 0.45),
		new DoubleInterval(3, 0.11, 4, 0.27),
		new DoubleInterval(4, 0.0, 4, 0.11)
	)
),
new Entry(
	new Integer(4), new Integer(9), new Integer(26), new Integer(46), 
	grw(
		new DoubleInterval(3, 0.63, 4, 1.0),
		new DoubleInterval(3, 0.44, 4, 0.63),
		new DoubleInterval(3, 0.24, 4, 0.44),
		new DoubleInterval(3, 0.1, 4, 0.24),
		new DoubleInterval(4, 0.0, 4, 0.1)
	)
),
new Entry(
	new Integer(4), new Integer(9), null, new Integer(46), 
	grw(
		new DoubleInterval(3, 0.65, 4, 1.0),
		new DoubleInterval(3, 0.49, 4, 0.65),
		new DoubleInterval(3, 0.31, 4, 0.49),
		new DoubleInterval(3, 0.16, 4, 0.31),
		new DoubleInterval(4, 0.0, 4, 0.16)
	)
),
new Entry(
	new Integer(4), new Integer(9), new Integer(38), null, 
	grw(
		new DoubleInterval(3, 0.65, 4, 1.0),
		new DoubleInterval(3, 0.44, 4, 0.65),
		new DoubleInterval(3, 0.24, 4, 0.44),
		new DoubleInterval(3, 0.05, 4, 0.24),
		new DoubleInterval(4, 0.0, 4, 0.05)
	)
),
new Entry(
	new Integer(4), new Integer(9), new Integer(37), null, 
	grw(
		new DoubleInterval(3, 0.6, 4, 1.0),
		new DoubleInterval(3, 0.39, 4, 0.6),
		new DoubleInterval(3, 0.19, 4, 0.39),
		new DoubleInterval(3, 0.04, 4, 0.19),
		new DoubleInterval(4, 0.0, 4, 0.04)
	)
),
new Entry(
	new Integer(4), new Integer(9), new Integer(36), null, 
	grw(
		new DoubleInterval(3, 0.55, 4, 1.0),
		new DoubleInterval(3, 0.34, 4, 0.55),
		new DoubleInterval(3, 0.14, 4, 0.34),
		new DoubleInterval(3, 0.04, 4, 0.14),
		new DoubleInterval(4, 0.0, 4, 0.04)
	)
),
new Entry(
	new Integer(4), new Integer(9), new Integer(35), null, 
	grw(
		new DoubleInterval(3, 0.59, 4, 1.0),
		new DoubleInterval(3, 0.44, 4, 0.59),
		new DoubleInterval(3, 0.24, 4, 0.44),
		new DoubleInterval(3, 0.06, 4, 0.24),
		new DoubleInterval(4, 0.0, 4, 0.06)
	)
),
new Entry(
	new Integer(4), new Integer(9), new Integer(24), null, 
	grw(
		new DoubleInterval(3, 0.56, 4, 1.0),
		new DoubleInterval(3, 0.39, 4, 0.56),
		new DoubleInterval(3, 0.21, 4, 0.39),
		new DoubleInterval(3, 0.05, 4, 0.21),
		new DoubleInterval(4, 0.0, 4, 0.05)
	)
),
new Entry(
	new Integer(4), new Integer(9), new Integer(26), null, 
	grw(
		new DoubleInterval(3, 0.57, 4, 1.0),
		new DoubleInterval(3, 0.36, 4, 0.57),
		new DoubleInterval(3, 0.16, 4, 0.36),
		new DoubleInterval(3, 0.04, 4, 0.16),
		new DoubleInterval(4, 0.0, 4, 0.04)
	)
),
new Entry(
	new Integer(4), new Integer(12), new Integer(38), new Integer(47), 
	grw(
		new DoubleInterval(3, 0.69, 4, 1.0),
		new DoubleInterval(3, 0.5, 4, 0.69),
		new DoubleInterval(3, 0.29, 4, 0.5),
		new DoubleInterval(3, 0.11, 4, 0.29),
		new DoubleInterval(4, 0.0, 4, 0.11)
	)
),
new Entry(
	new Integer(4), new Integer(12), new Integer(37), new Integer(47), 
	grw(
		new DoubleInterval(3, 0.66, 4, 1.0),
		new DoubleInterval(3, 0.47, 4, 0.66),
		new DoubleInterval(3, 0.25, 4, 0.47),
		new DoubleInterval(3, 0.1, 4, 0.25),
		new DoubleInterval(4, 0.0, 4, 0.1)
	)
),
new Entry(
	new Integer(4), new Integer(12), new Integer(36), new Integer(47), 
	grw(
		new DoubleInterval(3, 0.63, 4, 1.0),
		new DoubleInterval(3, 0.43, 4, 0.63),
		new DoubleInterval(3, 0.22, 4, 0.43),
		new DoubleInterval(3, 0.1, 4, 0.22),
		new DoubleInterval(4, 0.0, 4, 0.1)
	)
),
new Entry(
	new Integer(4), new Integer(12), new Integer(35), new Integer(47), 
	grw(
		new DoubleInterval(3, 0.65, 4, 1.0),
		new DoubleInterval(3, 0.5, 4, 0.65),
		new DoubleInterval(3, 0.29, 4, 0.5),
		new DoubleInterval(3, 0.12, 4, 0.29),
		new DoubleInterval(4, 0.0, 4, 0.12)
	)
),
new Entry(
	new Integer(4), new Integer(12), new Integer(24), new Integer(47), 
	grw(
		new DoubleInterval(3, 0.64, 4, 1.0),
		new DoubleInterval(3, 0.47, 4, 0.64),
		new DoubleInterval(3, 0.27, 4, 0.47),
		new DoubleInterval(3, 0.11, 4, 0.27),
		new DoubleInterval(4, 0.0, 4, 0.11)
	)
),
new Entry(
	new Integer(4), new Integer(12), new Integer(26), new Integer(47), 
	grw(
		new DoubleInterval(3, 0.64, 4, 1.0),
		new DoubleInterval(3, 0.45, 4, 0.64),
		new DoubleInterval(3, 0.24, 4, 0.45),
		new DoubleInterval(3, 0.1, 4, 0.24),
		new DoubleInterval(4, 0.0, 4, 0.1)
	)
),
new Entry(
	new Integer(4), new Integer(12), null, new Integer(47), 
	grw(
		new DoubleInterval(3, 0.67, 4, 1.0),
		new DoubleInterval(3, 0.51, 4, 0.67),
		new DoubleInterval(3, 0.31, 4, 0.51),
		new DoubleInterval(3, 0.16, 4, 0.31),
		new DoubleInterval(4, 0.0, 4, 0.16)
	)
),
new Entry(
	new Integer(4), new Integer(32), new Integer(38), new Integer(47), 
	grw(
		new DoubleInterval(3, 0.69, 4, 1.0),
		new DoubleInterval(3, 0.5, 4, 0.69),
		new DoubleInterval(3, 0.29, 4, 0.5),
		new DoubleInterval(3, 0.11, 4, 0.29),
		new DoubleInterval(4, 0.0, 4, 0.11)
	)
),
new Entry(
	new Integer(4), new Integer(32), new Integer(37), new Integer(47), 
	grw(
		new DoubleInterval(3, 0.66, 4, 1.0),
		new DoubleInterval(3, 0.47, 4, 0.66),
		new DoubleInterval(3, 0.25, 4, 0.47),
		new DoubleInterval(3, 0.1, 4, 0.25),
		new DoubleInterval(4, 0.0, 4, 0.1)
	)
),
new Entry(
	new Integer(4), new Integer(32), new Integer(36), new Integer(47), 
	grw(
		new DoubleInterval(3, 0.63, 4, 1.0),
		new DoubleInterval(3, 0.43, 4, 0.63),
		new DoubleInterval(3, 0.22, 4, 0.43),
		new DoubleInterval(3, 0.1, 4, 0.22),
		new DoubleInterval(4, 0.0, 4, 0.1)
	)
),
new Entry(
	new Integer(4), new Integer(32), new Integer(35), new Integer(47), 
	grw(
		new DoubleInterval(3, 0.65, 4, 1.0),
		new DoubleInterval(3, 0.5, 4, 0.65),
		new DoubleInterval(3, 0.29, 4, 0.5),
		new DoubleInterval(3, 0.12, 4, 0.29),
		new DoubleInterval(4, 0.0, 4, 0.12)
	)
),
new Entry(
	new Integer(4), new Integer(32), new Integer(24), new Integer(47), 
	grw(
		new DoubleInterval(3, 0.64, 4, 1.0),
		new DoubleInterval(3, 0.47, 4, 0.64),
		new DoubleInterval(3, 0.27, 4, 0.47),
		new DoubleInterval(3, 0.11, 4, 0.27),
		new DoubleInterval(4, 0.0, 4, 0.11)
	)
),
new Entry(
	new Integer(4), new Integer(32), new Integer(26), new Integer(47), 
	grw(
		new DoubleInterval(3, 0.64, 4, 1.0),
		new DoubleInterval(3, 0.45, 4, 0.64),
		new DoubleInterval(3, 0.24, 4, 0.45),
		new DoubleInterval(3, 0.1, 4, 0.24),
		new DoubleInterval(4, 0.0, 4, 0.1)
	)
),
new Entry(
	new Integer(4), new Integer(32), null, new Integer(47), 
	grw(
		new DoubleInterval(3, 0.67, 4, 1.0),
		new DoubleInterval(3, 0.51, 4, 0.67),
		new DoubleInterval(3, 0.31, 4, 0.51),
		new DoubleInterval(3, 0.16, 4, 0.31),
		new DoubleInterval(4, 0.0, 4, 0.16)
	)
),
new Entry(
	new Integer(4), null, new Integer(38), new Integer(47), 
	grw(
		new DoubleInterval(3, 0.74, 4, 1.0),
		new DoubleInterval(3, 0.54, 4, 0.74),
		new DoubleInterval(3, 0.32, 4, 0.54),
		new DoubleInterval(3, 0.13, 4, 0.32),
		new DoubleInterval(4, 0.0, 4, 0.13)
	)
),
new Entry(
	new Integer(4), null, new Integer(37), new Integer(47), 
	grw(
		new DoubleInterval(3, 0.69, 4, 1.0),
		new DoubleInterval(3, 0.49, 4, 0.69),
		new DoubleInterval(3, 0.27, 4, 0.49),
		new DoubleInterval(3, 0.12, 4, 0.27),
		new DoubleInterval(4, 0.0, 4, 0.12)
	)
),
new Entry(
	new Integer(4), null, new Integer(36), new Integer(47), 
	grw(
		new DoubleInterval(3, 0.64, 4, 1.0),
		new DoubleInterval(3, 0.44, 4, 0.64),
		new DoubleInterval(3, 0.22, 4, 0.44),
		new DoubleInterval(3, 0.12, 4, 0.22),
		new DoubleInterval(4, 0.0, 4, 0.12)
	)
),
new Entry(
	new Integer(4), null, new Integer(35), new Integer(47), 
	grw(
		new DoubleInterval(3, 0.68, 4, 1.0),
		new DoubleInterval(3, 0.54, 4, 0.68),
		new DoubleInterval(3, 0.32, 4, 0.54),
		new DoubleInterval(3, 0.14, 4, 0.32),
		new DoubleInterval(4, 0.0, 4, 0.14)
	)
),
new Entry(
	new Integer(4), null, new Integer(24), new Integer(47), 
	grw(
		new DoubleInterval(3, 0.66, 4, 1.0),
		new DoubleInterval(3, 0.49, 4, 0.66),
		new DoubleInterval(3, 0.29, 4, 0.49),
		new DoubleInterval(3, 0.13, 4, 0.29),
		new DoubleInterval(4, 0.0, 4, 0.13)
	)
),
new Entry(
	new Integer(4), null, new Integer(26), new Integer(47), 
	grw(
		new DoubleInterval(3, 0.67, 4, 1.0),
		new DoubleInterval(3, 0.47, 4, 0.67),
		new DoubleInterval(3, 0.24, 4, 0.47),
		new DoubleInterval(3, 0.12, 4, 0.24),
		new DoubleInterval(4, 0.0, 4, 0.12)
	)
),
new Entry(
	new Integer(4), null, null, new Integer(47), 
	grw(
		new DoubleInterval(3, 0.74, 4, 1.0),
		new DoubleInterval(3, 0.59, 4, 0.74),
		new DoubleInterval(3, 0.39, 4, 0.59),
		new DoubleInterval(3, 0.24, 4, 0.39),
		new DoubleInterval(4, 0.0, 4, 0.24)
	)
),
new Entry(
	new Integer(4), new Integer(13), new Integer(38), new Integer(47), 
	grw(
		new DoubleInterval(3, 0.75, 4, 1.0),
		new DoubleInterval(3, 0.56, 4, 0.75),
		new DoubleInterval(3, 0.36, 4, 0.56),
		new DoubleInterval(3, 0.13, 4, 0.36),
		new DoubleInterval(4, 0.0, 4, 0.13)
	)
),
new Entry(
	new Integer(4), new Integer(13), new Integer(37), new Integer(47), 
	grw(
		new DoubleInterval(3, 0.72, 4, 1.0),
		new DoubleInterval(3, 0.53, 4, 0.72),
		new DoubleInterval(3, 0.32, 4, 0.53),
		new DoubleInterval(3, 0.12, 4, 0.32),
		new DoubleInterval(4, 0.0, 4, 0.12)
	)
),
new Entry(
	new Integer(4), new Integer(13), new Integer(36), new Integer(47), 
	grw(
		new DoubleInterval(3, 0.68, 4, 1.0),
		new DoubleInterval(3, 0.49, 4, 0.68),
		new DoubleInterval(3, 0.29, 4, 0.49),
		new DoubleInterval(3, 0.12, 4, 0.29),
		new DoubleInterval(4, 0.0, 4, 0.12)
	)
),
new Entry(
	new Integer(4), new Integer(13), new Integer(35), new Integer(47), 
	grw(
		new DoubleInterval(3, 0.71, 4, 1.0),
		new DoubleInterval(3, 0.56, 4, 0.71),
		new DoubleInterval(3, 0.36, 4, 0.56),
		new DoubleInterval(3, 0.14, 4, 0.36),
		new DoubleInterval(4, 0.0, 4, 0.14)
	)
),
new Entry(
	new Integer(4), new Integer(13), new Integer(24), new Integer(47), 
	grw(
		new DoubleInterval(3, 0.69, 4, 1.0),
		new DoubleInterval(3, 0.53, 4, 0.69),
		new DoubleInterval(3, 0.34, 4, 0.53),
		new DoubleInterval(3, 0.13, 4, 0.34),
		new DoubleInterval(4, 0.0, 4, 0.13)
	)
),
new Entry(
	new Integer(4), new Integer(13), new Integer(26), new Integer(47), 
	grw(
		new DoubleInterval(3, 0.7, 4, 1.0),
		new DoubleInterval(3, 0.51, 4, 0.7),
		new DoubleInterval(3, 0.31, 4, 0.51),
		new DoubleInterval(3, 0.12, 4, 0.31),
		new DoubleInterval(4, 0.0, 4, 0.12)
	)
),
new Entry(
	new Integer(4), new Integer(13), null, new Integer(47), 
	grw(
		new DoubleInterval(3, 0.76, 4, 1.0),
		new DoubleInterval(3, 0.6, 4, 0.76),
		new DoubleInterval(3, 0.42, 4, 0.6),
		new DoubleInterval(3, 0.19, 4, 0.42),
		new DoubleInterval(4, 0.0, 4, 0.19)
	)
),
new Entry(
	new Integer(4), new Integer(33), null, null, 
	grw(
		new DoubleInterval(3, 0.77, 4, 1.0),
		new DoubleInterval(3, 0.6, 4, 0.77),
		new DoubleInterval(3, 0.44, 4, 0.6),
		new DoubleInterval(3, 0.13, 4, 0.44),
		new DoubleInterval(4, 0.0, 4, 0.13)
	)
),
new Entry(
	new Integer(4), null, null, new Integer(48), 
	grw(
		new DoubleInterval(3, 0.74, 4, 1.0),
		new DoubleInterval(3, 0.59, 4, 0.74),
		new DoubleInterval(3, 0.39, 4, 0.59),
		new DoubleInterval(3, 0.24, 4, 0.39),
		new DoubleInterval(4, 0.0, 4, 0.24)
	)
),
new Entry(
	new Integer(4), new Integer(33), new Integer(38), new Integer(48), 
	grw(
		new DoubleInterval(3, 0.75, 4, 1.0),
		new DoubleInterval(3, 0.56, 4, 0.75),
		new DoubleInterval(3, 0.36, 4, 0.56),
		new DoubleInterval(3, 0.13, 4, 0.36),
		new DoubleInterval(4, 0.0, 4, 0.13)
	)
),
new Entry(
	new Integer(4), new Integer(33), new Integer(37), new Integer(48), 
	grw(
		new DoubleInterval(3, 0.72, 4, 1.0),
		new DoubleInterval(3, 0.53, 4, 0.72),
		new DoubleInterval(3, 0.32, 4, 0.53),
		new DoubleInterval(3, 0.12, 4, 0.32),
		new DoubleInterval(4, 0.0, 4, 0.12)
	)
),
new Entry(
	new Integer(4), new Integer(33), new Integer(36), new Integer(48), 
	grw(
		new DoubleInterval(3, 0.68, 4, 1.0),
		new DoubleInterval(3, 0.49, 4, 0.68),
		new DoubleInterval(3, 0.29, 4, 0.49),
		new DoubleInterval(3, 0.12, 4, 0.29),
		new DoubleInterval(4, 0.0, 4, 0.12)
	)
),
new Entry(
	new Integer(4), new Integer(33), new Integer(35), new Integer(48), 
	grw(
		new DoubleInterval(3, 0.71, 4, 1.0),
		new DoubleInterval(3, 0.56, 4, 0.71),
		new DoubleInterval(3, 0.36, 4, 0.56),
		new DoubleInterval(3, 0.14, 4, 0.36),
		new DoubleInterval(4, 0.0, 4, 0.14)
	)
),
new Entry(
	new Integer(4), new Integer(33), new Integer(24), new Integer(48), 
	grw(
		new DoubleInterval(3, 0.69, 4, 1.0),
		new DoubleInterval(3, 0.53, 4, 0.69),
		new DoubleInterval(3, 0.34, 4, 0.53),
		new DoubleInterval(3, 0.13, 4, 0.34),
		new DoubleInterval(4, 0.0, 4, 0.13)
	)
),
new Entry(
	new Integer(4), new Integer(33), new Integer(26), new Integer(48), 
	grw(
		new DoubleInterval(3, 0.7, 4, 1.0),
		new DoubleInterval(3, 0.51, 4, 0.7),
		new DoubleInterval(3, 0.31, 4, 0.51),
		new DoubleInterval(3, 0.12, 4, 0.31),
		new DoubleInterval(4, 0.0, 4, 0.12)
	)
),
new Entry(
	new Integer(4), new Integer(33), null, new Integer(48), 
	grw(
		new DoubleInterval(3, 0.76, 4, 1.0),
		new DoubleInterval(3, 0.6, 4, 0.76),
		new DoubleInterval(3, 0.42, 4, 0.6),
		new DoubleInterval(3, 0.19, 4, 0.42),
		new DoubleInterval(4, 0.0, 4, 0.19)
	)
),
new Entry(
	new Integer(4), new Integer(33), new Integer(38), null, 
	grw(
		new DoubleInterval(3, 0.76, 4, 1.0),
		new DoubleInterval(3, 0.55, 4, 0.76),
		new DoubleInterval(3, 0.34, 4, 0.55),
		new DoubleInterval(3, 0.08, 4, 0.34),
		new DoubleInterval(4, 0.0, 4, 0.08)
	)
),
new Entry(
	new Integer(4), new Integer(33), new Integer(37), null, 
	grw(
		new DoubleInterval(3, 0.71, 4, 1.0),
		new DoubleInterval(3, 0.5, 4, 0.71),
		new DoubleInterval(3, 0.29, 4, 0.5),
		new DoubleInterval(3, 0.07, 4, 0.29),
		new DoubleInterval(4, 0.0, 4, 0.07)
	)
),
new Entry(
	new Integer(4), new Integer(33), new Integer(36), null, 
	grw(
		new DoubleInterval(3, 0.66, 4, 1.0),
		new DoubleInterval(3, 0.45, 4, 0.66),
		new DoubleInterval(3, 0.24, 4, 0.45),
		new DoubleInterval(3, 0.07, 4, 0.24),
		new DoubleInterval(4, 0.0, 4, 0.07)
	)
),
new Entry(
	new Integer(4), new Integer(33), new Integer(35), null, 
	grw(
		new DoubleInterval(3, 0.7, 4, 1.0),
		new DoubleInterval(3, 0.55, 4, 0.7),
		new DoubleInterval(3, 0.34, 4, 0.55),
		new DoubleInterval(3, 0.09, 4, 0.34),
		new DoubleInterval(4, 0.0, 4, 0.09)
	)
),
new Entry(
	new Integer(4), new Integer(33), new Integer(24), null, 
	grw(
		new DoubleInterval(3, 0.67, 4, 1.0),
		new DoubleInterval(3, 0.5, 4, 0.67),
		new DoubleInterval(3, 0.32, 4, 0.5),
		new DoubleInterval(3, 0.08, 4, 0.32),
		new DoubleInterval(4, 0.0, 4, 0.08)
	)
),
new Entry(
	new Integer(4), new Integer(33), new Integer(26), null, 
	grw(
		new DoubleInterval(3, 0.68, 4, 1.0),
		new DoubleInterval(3, 0.47, 4, 0.68),
		new DoubleInterval(3, 0.27, 4, 0.47),
		new DoubleInterval(3, 0.07, 4, 0.27),
		new DoubleInterval(4, 0.0, 4, 0.07)
	)
),
new Entry(
	new Integer(4), null, new Integer(38), new Integer(48), 
	grw(
		new DoubleInterval(3, 0.74, 4, 1.0),
		new DoubleInterval(3, 0.54, 4, 0.74),
		new DoubleInterval(3, 0.32, 4, 0.54),
		new DoubleInterval(3, 0.13, 4, 0.32),
		new DoubleInterval(4, 0.0, 4, 0.13)
	)
),
new Entry(
	new Integer(4), null, new Integer(37), new Integer(48), 
	grw(
		new DoubleInterval(3, 0.69, 4, 1.0),
		new DoubleInterval(3, 0.49, 4, 0.69),
		new DoubleInterval(3, 0.27, 4, 0.49),
		new DoubleInterval(3, 0.12, 4, 0.27),
		new DoubleInterval(4, 0.0, 4, 0.12)
	)
),
new Entry(
	new Integer(4), null, new Integer(36), new Integer(48), 
	grw(
		new DoubleInterval(3, 0.64, 4, 1.0),
		new DoubleInterval(3, 0.44, 4, 0.64),
		new DoubleInterval(3, 0.22, 4, 0.44),
		new DoubleInterval(3, 0.12, 4, 0.22),
		new DoubleInterval(4, 0.0, 4, 0.12)
	)
),
new Entry(
	new Integer(4), null, new Integer(35), new Integer(48), 
	grw(
		new DoubleInterval(3, 0.68, 4, 1.0),
		new DoubleInterval(3, 0.54, 4, 0.68),
		new DoubleInterval(3, 0.32, 4, 0.54),
		new DoubleInterval(3, 0.14, 4, 0.32),
		new DoubleInterval(4, 0.0, 4, 0.14)
	)
),
new Entry(
	new Integer(4), null, new Integer(24), new Integer(48), 
	grw(
		new DoubleInterval(3, 0.66, 4, 1.0),
		new DoubleInterval(3, 0.49, 4, 0.66),
		new DoubleInterval(3, 0.29, 4, 0.49),
		new DoubleInterval(3, 0.13, 4, 0.29),
		new DoubleInterval(4, 0.0, 4, 0.13)
	)
),
new Entry(
	new Integer(4), null, new Integer(26), new Integer(48), 
	grw(
		new DoubleInterval(3, 0.67, 4, 1.0),
		new DoubleInterval(3, 0.47, 4, 0.67),
		new DoubleInterval(3, 0.24, 4, 0.47),
		new DoubleInterval(3, 0.12, 4, 0.24),
		new DoubleInterval(4, 0.0, 4, 0.12)
	)
)
	};
}
