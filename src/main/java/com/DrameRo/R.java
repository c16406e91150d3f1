package com.DrameRo;

public final class R {


	private R() {
	}

	public static final class string {
		private string() {
		}

		public static final int app_name = 2131755107;
		public static final int hello_world = 2131755372;
		public static final int menu_settings = 2131755463;
	}

	public static final class style {
		private style() {
		}

		public static final int AppBaseTheme = 2131820550;
		public static final int AppTheme = 2131820552;
	}
}
